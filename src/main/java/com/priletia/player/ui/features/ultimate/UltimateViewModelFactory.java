/*
 * Builds an UltimateHomeViewModel for Dagger from five dependencies: a DataSource, a SyncSource,
 * an EpgSource, the preferences store and the Application. Each one is drawn from its provider on
 * every get().
 */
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
    /**
     * Fields are declared alphabetically, which differs from the constructor order, so get()
     * reorders them.
     */
    public Provider<Application> applicationProvider;
    public Provider<AppPreferences> datastoreProvider;
    public Provider<EpgSource> epgSourceProvider;
    public Provider<DataSource> repositoryProvider;
    public Provider<SyncSource> syncSourceProvider;

    public static UltimateHomeViewModel newInstance(DataSource dataSource, SyncSource syncSource, EpgSource epgSource, AppPreferences appPreferences, Application application) {
        return new UltimateHomeViewModel(dataSource, syncSource, epgSource, appPreferences, application);
    }

    @Override
    public UltimateHomeViewModel get() {
        // The order here must follow newInstance: repository, sync, EpgSource, preferences,
        // application. Each call builds a new view model.
        return newInstance(this.repositoryProvider.get(), this.syncSourceProvider.get(), this.epgSourceProvider.get(), this.datastoreProvider.get(), this.applicationProvider.get());
    }
}
