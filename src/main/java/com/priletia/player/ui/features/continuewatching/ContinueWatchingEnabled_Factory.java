/*
 * Supplies Dagger with the continue-watching enabled flag: get() boxes whatever provideEnabled()
 * returns, and provideEnabled() only forwards
 * ContinueWatchingHiltModules.ActivityRetainedModule.isEnabled(), so every call yields true.
 */
package com.priletia.player.ui.features.continuewatching;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContinueWatchingEnabled_Factory implements Factory<Boolean> {

    /**
     * One shared factory, created by the JVM the first time Holder is touched.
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
