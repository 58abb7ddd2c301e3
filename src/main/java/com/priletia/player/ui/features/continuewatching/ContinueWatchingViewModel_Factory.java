/*
 * Builds a ContinueWatchingViewModel from a HistoryDao: get() draws the DAO from the provider
 * field and hands it to newInstance, which calls the constructor.
 */
package com.priletia.player.ui.features.continuewatching;

import com.priletia.player.data.local.db.dao.HistoryDao;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContinueWatchingViewModel_Factory implements Factory<ContinueWatchingViewModel> {
    /**
     * Must be assigned before get() and must yield a HistoryDao, or get() throws on the null field
     * or the cast.
     */
    public Provider provider;

    public static ContinueWatchingViewModel newInstance(HistoryDao historyDao) {
        return new ContinueWatchingViewModel(historyDao);
    }

    @Override
    public ContinueWatchingViewModel get() {
        // Asks the provider again and builds a new view model on every call.
        return newInstance((HistoryDao) this.provider.get());
    }
}
