/*
 * Builds a HistoryViewModel from a DataSource that get() draws from the provider field and passes
 * to newInstance.
 */
package com.priletia.player.ui.features.history;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
    /**
     * Must be set before get() and must yield a DataSource; otherwise get() fails on null or on
     * the cast.
     */
    public Provider provider;

    public static HistoryViewModel newInstance(DataSource channelRepository) {
        return new HistoryViewModel(channelRepository);
    }

    @Override
    public HistoryViewModel get() {
        return newInstance((DataSource) this.provider.get());
    }
}
