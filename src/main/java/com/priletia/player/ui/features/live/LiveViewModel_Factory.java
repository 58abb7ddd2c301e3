package com.priletia.player.ui.features.live;

import app.data.source.DataSource;
import app.data.source.SyncSource;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class LiveViewModel_Factory implements Factory<LiveTvViewModel> {
    public Provider repositoryProvider;
    public Provider preferencesProvider;

    public static LiveTvViewModel newInstance(DataSource repository, SyncSource preferencesManager) {
        return new LiveTvViewModel(repository, preferencesManager);
    }

    @Override
    public LiveTvViewModel get() {
        // preferencesProvider must supply a SyncSource and repositoryProvider a DataSource. A
        // mismatch fails the cast here, and each get() builds a new view model.
        return newInstance((DataSource) this.repositoryProvider.get(), (SyncSource) this.preferencesProvider.get());
    }
}
