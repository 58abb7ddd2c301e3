/*
 * Builds a FavoritesViewModel from a DataSource that get() takes from the provider field and
 * passes to newInstance.
 */
package com.priletia.player.ui.features.favorites;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
    /**
     * Must be set before get() and must yield a DataSource, or get() fails on null or on the cast.
     */
    public Provider provider;

    public static FavoritesViewModel newInstance(DataSource channelRepository) {
        return new FavoritesViewModel(channelRepository);
    }

    @Override
    public FavoritesViewModel get() {
        return newInstance((DataSource) this.provider.get());
    }
}
