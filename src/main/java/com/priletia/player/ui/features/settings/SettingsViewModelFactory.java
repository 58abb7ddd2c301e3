/*
 * Builds a SettingsViewModel for Dagger from an Application, the app's preferences store and a
 * backend API client. Each one is drawn from its provider on every get().
 */
package com.priletia.player.ui.features.settings;

import android.app.Application;

import backend.api.BackendApi;

import com.priletia.player.data.local.datastore.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    public Provider<Application> applicationProvider;
    /**
     * Named datastoreProvider but typed AppPreferences; it supplies the second constructor
     * argument.
     */
    public Provider<AppPreferences> datastoreProvider;
    public Provider<BackendApi> backendApiProvider;

    public static SettingsViewModel newInstance(Application application, AppPreferences appPreferences, BackendApi backendApi) {
        return new SettingsViewModel(application, appPreferences, backendApi);
    }

    @Override
    public SettingsViewModel get() {
        // Each call reads all three providers in parameter order and constructs a new view model.
        return newInstance(this.applicationProvider.get(), this.datastoreProvider.get(), this.backendApiProvider.get());
    }
}
