/*
 * Builds a SeriesViewModel for Dagger from a DataSource and a SyncSource, fetching each from its
 * provider on every get() call.
 */
package com.priletia.player.ui.features.series;

import app.data.source.DataSource;
import app.data.source.SyncSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeriesViewModelFactory implements Factory<SeriesViewModel> {
    public Provider<DataSource> repositoryProvider;
    public Provider<SyncSource> syncSourceProvider;

    public static SeriesViewModel newInstance(DataSource dataSource, SyncSource syncSource) {
        return new SeriesViewModel(dataSource, syncSource);
    }

    @Override
    public SeriesViewModel get() {
        // Providers are read left to right, repository first, matching the parameter order of
        // newInstance; a fresh view model is built each time.
        return newInstance(this.repositoryProvider.get(), this.syncSourceProvider.get());
    }
}
