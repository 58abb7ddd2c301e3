package com.priletia.player.ui.features.home;

import app.data.source.DataSource;
import app.data.source.SyncSource;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    public Provider applicationProvider;
    public Provider channelRepositoryProvider;
    public Provider repositoryProvider;

    public static HomeViewModel newInstance(SyncSource syncRepository, DataSource channelRepository, Application application) {
        return new HomeViewModel(syncRepository, channelRepository, application);
    }

    @Override
    public HomeViewModel get() {
        // Argument order follows newInstance, not field order: sync repository, then channel
        // repository, then application. Each provider is asked afresh per get(), and a wrong type
        // fails its cast.
        return newInstance((SyncSource) this.repositoryProvider.get(), (DataSource) this.channelRepositoryProvider.get(), (Application) this.applicationProvider.get());
    }
}
