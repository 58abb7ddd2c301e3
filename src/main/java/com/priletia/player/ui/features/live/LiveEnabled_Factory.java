package com.priletia.player.ui.features.live;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

@e_2
@x_2
@y_2
public final class LiveEnabled_Factory implements Factory<Boolean> {

    /**
     * Holder idiom: the shared factory is created only when Holder is first loaded.
     */
    public static final class Holder {
        public static final LiveEnabled_Factory INSTANCE = new LiveEnabled_Factory();
    }

    public static boolean provideEnabled() {
        return LiveHiltModules.ActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provideEnabled());
    }
}
