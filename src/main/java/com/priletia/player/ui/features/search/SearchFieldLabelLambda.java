package com.priletia.player.ui.features.search;

import androidx.compose.material3.fk;
import androidx.compose.runtime.H_2;
import androidx.compose.runtime.J_2;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.y_2;

import com.priletia.player.AppResources;

import h2.p_2;

import kotlin.L_2;
import kotlin.Q0_2;

@L_2
final class SearchFieldLabelLambda implements p_2<H_2, Integer, Q0_2> {
  public static final SearchFieldLabelLambda INSTANCE = new SearchFieldLabelLambda();

  // Unboxes the change flags and runs the composable body.
  @Override
  public Q0_2 invoke(H_2 composer, Integer changed) {
    invoke(composer, changed.intValue());
    return Q0_2.a;
  }

  @q_2
  @y_2
  public final void invoke(H_2 composer, int $changed) {
    // When the low two bits equal 2 (e.g. changed 6 gives 6 & 3 = 2) and composer.u() holds, only
    // composer.B() runs.
    if ((($changed & 3) == 2) && composer.u()) {
      composer.B();
    } else {
      // J_2.o here and J_2.n below sit under the same J_2.k() check; keep the two calls paired.
      if (J_2.k()) {
        J_2.o(-876323384, $changed, -1, "com.priletia.player.ui.features.search.ComposableSingletons$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:61)");
      }
      fk.Text_Nvy7gAk(h0.i_2.stringResource(AppResources.ResourceIds.searchScreenText, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);

      if (J_2.k()) {
          J_2.n();
      }
      }
  }

  public SearchFieldLabelLambda() {
  }
}
