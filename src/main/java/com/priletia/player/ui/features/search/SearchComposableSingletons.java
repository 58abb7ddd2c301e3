package com.priletia.player.ui.features.search;

import androidx.compose.runtime.internal.o_2;

import h2.p_2;

import kotlin.L_2;

@L_2
public final class SearchComposableSingletons {
  public static final SearchComposableSingletons INSTANCE = new SearchComposableSingletons();

  /**
   * Built once at class load, with the same key, -876323384, as the trace call in
   * SearchFieldLabelLambda.
   */
  public static p_2 fieldLabelLambda = o_2.c(-876323384, false,
      SearchFieldLabelLambda.INSTANCE);

  public final p_2 getFieldLabelLambda() {
      return fieldLabelLambda;
  }
}
