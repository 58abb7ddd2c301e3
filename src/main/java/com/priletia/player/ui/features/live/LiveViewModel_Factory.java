package com.priletia.player.ui.features.live;

import app.data.source.DataSource;
import app.data.source.SyncSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveViewModel_Factory implements Factory<LiveTvViewModel> {
    public Provider repositoryProvider;
    public Provider syncRepositoryProvider;

    public static LiveTvViewModel newInstance(DataSource repository, SyncSource syncRepository) {
        return new LiveTvViewModel(repository, syncRepository);
    }

    @Override
    public LiveTvViewModel get() {
        // syncRepositoryProvider must supply a SyncSource and repositoryProvider a DataSource. A
        // mismatch fails the cast here, and each get() builds a new view model.
        return newInstance((DataSource) this.repositoryProvider.get(), (SyncSource) this.syncRepositoryProvider.get());
    }
}
