/*
 * Supplies the series-episodes flag to Dagger. get() boxes the result of provideEnabled, which
 * reads SeriesEpisodesActivityRetainedModule.isEnabled and so always gives true.
 */
package com.priletia.player.ui.features.series;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeriesEpisodesEnabledProvider implements Factory<Boolean> {

    public static final class SeriesEpisodesEnabledHolder {
        /**
         * Built on first access of SeriesEpisodesEnabledHolder, so there is one shared factory per
         * class loader.
         */
        public static final SeriesEpisodesEnabledProvider INSTANCE = new SeriesEpisodesEnabledProvider();
    }

    public static boolean provideEnabled() {
        return SeriesEpisodesHiltModule.SeriesEpisodesActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
