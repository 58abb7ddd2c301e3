/*
 * Builds a SeriesEpisodesViewModel for Dagger from a single DataSource taken from
 * repositoryProvider.
 */
package com.priletia.player.ui.features.series;

import app.data.source.DataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeriesEpisodesViewModelFactory implements Factory<SeriesEpisodesViewModel> {
    /**
     * Read on every get(), so each call receives whatever instance the provider returns at that
     * moment.
     */
    public Provider<DataSource> repositoryProvider;

    public static SeriesEpisodesViewModel newInstance(DataSource dataSource) {
        return new SeriesEpisodesViewModel(dataSource);
    }

    @Override
    public SeriesEpisodesViewModel get() {
        // Each call constructs a new view model; no instance is cached here.
        return newInstance(this.repositoryProvider.get());
    }
}
