/*
 * Gives Dagger the EPG enabled flag: get() boxes provideEnabled(), which forwards
 * EpgHiltModules.ActivityRetainedModule.isEnabled(), so every call returns true.
 */
package com.priletia.player.ui.features.epg;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgEnabled_Factory implements Factory<Boolean> {

    /**
     * Single shared factory, created lazily on first access to Holder.
     */
    public static final class Holder {
        public static final EpgEnabled_Factory INSTANCE = new EpgEnabled_Factory();
    }

    public static boolean provideEnabled() {
        return EpgHiltModules.ActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provideEnabled());
    }
}
