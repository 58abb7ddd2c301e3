/*
 * Builds an AdminSettingsViewModel for Dagger from the Application, the preferences store and a
 * SyncSource. Each one is pulled from its provider every time get() runs.
 */
package com.priletia.player.ui.features.settings.admin;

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
public final class AdminSettingsFactory implements Factory<AdminSettingsViewModel> {
    public Provider<Application> applicationProvider;
    public Provider<AppPreferences> datastoreProvider;
    /**
     * Unlike SettingsViewModelFactory, this factory takes a SyncSource as its third input instead
     * of a backend API client.
     */
    public Provider<SyncSource> syncSourceProvider;

    public static AdminSettingsViewModel newInstance(Application application, AppPreferences appPreferences, SyncSource syncSource) {
        return new AdminSettingsViewModel(application, appPreferences, syncSource);
    }

    @Override
    public AdminSettingsViewModel get() {
        // No caching: each call reads the three providers in order and returns a new view model.
        return newInstance(this.applicationProvider.get(), this.datastoreProvider.get(), this.syncSourceProvider.get());
    }
}
