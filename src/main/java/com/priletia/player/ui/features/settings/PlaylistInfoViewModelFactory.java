/*
 * Builds a PlaylistInfoViewModel from four injected providers and creates a new instance on every
 * get().
 */
package com.priletia.player.ui.features.settings;

import app.data.source.SyncSource;

import com.priletia.player.data.local.datastore.AppPreferences;
import com.priletia.player.data.local.db.dao.SharedChannelDao;
import com.priletia.player.data.local.db.dao.PlaylistDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistInfoViewModelFactory implements Factory<PlaylistInfoViewModel> {
    public Provider<SharedChannelDao> daoProvider;
    public Provider<AppPreferences> datastoreProvider;
    public Provider<SyncSource> repositoryProvider;
    public Provider<PlaylistDao> playlistDaoProvider;

    /**
     * The parameters run PlaylistDao, SharedChannelDao, SyncSource, AppPreferences, which is not
     * the order in which the provider fields are declared.
     */
    public static PlaylistInfoViewModel newInstance(PlaylistDao playlistDao, SharedChannelDao channelDao, SyncSource syncSource, AppPreferences appPreferences) {
        return new PlaylistInfoViewModel(playlistDao, channelDao, syncSource, appPreferences);
    }

    @Override
    public PlaylistInfoViewModel get() {
        // Maps playlistDaoProvider, daoProvider, repositoryProvider and datastoreProvider to those
        // four slots in that order. All four fields must be set beforehand, because any null field
        // makes this throw NullPointerException.
        return newInstance(this.playlistDaoProvider.get(), this.daoProvider.get(), this.repositoryProvider.get(), this.datastoreProvider.get());
    }
}
