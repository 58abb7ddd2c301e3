package com.priletia.player.ui.features.ultimate;

import app.data.source.DataSource;
import app.data.source.EpgSource;
import app.data.source.SyncSource;

import android.app.Application;

import com.priletia.player.data.local.datastore.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UltimateViewModelFactory implements Factory<UltimateHomeViewModel> {
    public Provider<Application> applicationProvider;
    public Provider<AppPreferences> datastoreProvider;
    /**
     * Despite its name, this field supplies the EpgSource, which is the third constructor
     * argument.
     */
    public Provider<EpgSource> navigationProvider;
    public Provider<DataSource> repositoryProvider;
    public Provider<SyncSource> stateProvider;

    public static UltimateHomeViewModel newInstance(DataSource dataSource, SyncSource syncSource, EpgSource epgSource, AppPreferences appPreferences, Application application) {
        return new UltimateHomeViewModel(dataSource, syncSource, epgSource, appPreferences, application);
    }

    @Override
    public UltimateHomeViewModel get() {
        // Map by type, not by field name: repository is DataSource, state is SyncSource,
        // navigation is EpgSource. Application comes last.
        return newInstance(this.repositoryProvider.get(), this.stateProvider.get(), this.navigationProvider.get(), this.datastoreProvider.get(), this.applicationProvider.get());
    }
}
