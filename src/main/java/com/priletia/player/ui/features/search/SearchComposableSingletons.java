package com.priletia.player.ui.features.search;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;

@Metadata
public final class SearchComposableSingletons {
  public static final SearchComposableSingletons INSTANCE = new SearchComposableSingletons();

  /**
   * Built once at class load, with the same key, -876323384, as the trace call in
   * SearchFieldLabelLambda.
   */
  public static Function2 fieldLabelLambda = ComposableLambdaKt.composableLambdaInstance(-876323384, false,
      SearchFieldLabelLambda.INSTANCE);

  public final Function2 getFieldLabelLambda() {
      return fieldLabelLambda;
  }
}
