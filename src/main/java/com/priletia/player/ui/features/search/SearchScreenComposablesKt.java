package com.priletia.player.ui.features.search;

import androidx.compose.runtime.internal.o_2;

import h2.p_2;

import kotlin.L_2;

@L_2
public final class SearchScreenComposablesKt {
  public static final SearchScreenComposablesKt INSTANCE = new SearchScreenComposablesKt();

  /**
   * Built once at class load, with the same key, -876323384, as the trace call in
   * SearchScreenLambda1.
   */
  public static p_2 lambda1 = o_2.c(-876323384, false,
      SearchScreenLambda1.INSTANCE);

  public final p_2 getLambda1() {
      return lambda1;
  }
}
