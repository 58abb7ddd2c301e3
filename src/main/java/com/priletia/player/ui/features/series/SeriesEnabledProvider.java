/*
 * Supplies a Boolean flag to Dagger by delegating to SeriesActivityRetainedModule.isEnabled, which
 * returns true, so every get() yields true.
 */
package com.priletia.player.ui.features.series;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeriesEnabledProvider implements Factory<Boolean> {

    /**
     * Holder idiom: the JVM initializes classes lazily, so INSTANCE is created only when this
     * nested class is first accessed.
     */
    public static final class SeriesEnabledHolder {
        public static final SeriesEnabledProvider INSTANCE = new SeriesEnabledProvider();
    }

    public static boolean provideEnabled() {
        return SeriesHiltModule.SeriesActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
