/*
 * Gives Dagger the history enabled flag: get() boxes provideEnabled(), which only forwards
 * HistoryHiltModules.ActivityRetainedModule.isEnabled(), so each call returns true.
 */
package com.priletia.player.ui.features.history;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryEnabled_Factory implements Factory<Boolean> {

    /**
     * One shared factory, created lazily on first access to Holder.
     */
    public static final class Holder {
        public static final HistoryEnabled_Factory INSTANCE = new HistoryEnabled_Factory();
    }

    public static boolean provideEnabled() {
        return HistoryHiltModules.ActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provideEnabled());
    }
}
