package com.priletia.player.ui.features.continuewatching;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

@e_2
@x_2
@y_2
public final class ContinueWatchingEnabled_Factory implements Factory<Boolean> {

    /**
     * Holder idiom: the shared factory is created only when Holder is first loaded.
     */
    public static final class Holder {
        public static final ContinueWatchingEnabled_Factory INSTANCE = new ContinueWatchingEnabled_Factory();
    }

    public static boolean provideEnabled() {
        return ContinueWatchingHiltModules.ActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provideEnabled());
    }
}
