/*
 * Supplies the playlist-info flag to Dagger. get() boxes provideEnabled, which forwards
 * PlaylistInfoActivityRetainedModule.isEnabled.
 */
package com.priletia.player.ui.features.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistInfoEnabledProvider implements Factory<Boolean> {

    /**
     * INSTANCE is created the first time this nested class is accessed, and the JVM's class
     * initialization makes that creation happen once.
     */
    public static final class PlaylistInfoEnabledHolder {
        public static final PlaylistInfoEnabledProvider INSTANCE = new PlaylistInfoEnabledProvider();
    }

    public static boolean provideEnabled() {
        return PlaylistInfoHiltModule.PlaylistInfoActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
