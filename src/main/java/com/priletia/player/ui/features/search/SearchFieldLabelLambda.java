package com.priletia.player.ui.features.search;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priletia.player.AppResources;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Metadata
final class SearchFieldLabelLambda implements Function2<Composer, Integer, Unit> {
  public static final SearchFieldLabelLambda INSTANCE = new SearchFieldLabelLambda();

  // Unboxes the change flags and runs the composable body.
  @Override
  public Unit invoke(Composer composer, Integer changed) {
    invoke(composer, changed.intValue());
    return Unit.INSTANCE;
  }

  @q_2
  @y_2
  public final void invoke(Composer composer, int $changed) {
    // When the low two bits equal 2 (e.g. changed 6 gives 6 & 3 = 2) and composer.getSkipping()
    // holds, only composer.skipToGroupEnd() runs.
    if ((($changed & 3) == 2) && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      // traceEventStart here and traceEventEnd below sit under the same isTraceInProgress() check;
      // keep the two calls paired.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-876323384, $changed, -1, "com.priletia.player.ui.features.search.ComposableSingletons$SearchScreenKt.lambda-1.<anonymous> (SearchScreen.kt:61)");
      }
      TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(AppResources.ResourceIds.searchScreenText, composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);

      if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
      }
      }
  }

  public SearchFieldLabelLambda() {
  }
}
