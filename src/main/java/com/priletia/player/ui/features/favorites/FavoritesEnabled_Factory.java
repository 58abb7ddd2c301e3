/*
 * Gives Dagger the favorites enabled flag: get() boxes provideEnabled(), which only forwards
 * FavoritesHiltModules.ActivityRetainedModule.isEnabled(), so each call returns true.
 */
package com.priletia.player.ui.features.favorites;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesEnabled_Factory implements Factory<Boolean> {

    /**
     * One shared factory, created lazily on first access to Holder.
     */
    public static final class Holder {
        public static final FavoritesEnabled_Factory INSTANCE = new FavoritesEnabled_Factory();
    }

    public static boolean provideEnabled() {
        return FavoritesHiltModules.ActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provideEnabled());
    }
}
