package com.priletia.player.ui.features.continuewatching;

import com.priletia.player.data.local.db.dao.HistoryDao;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class ContinueWatchingViewModel_Factory implements Factory<ContinueWatchingViewModel> {
    public Provider provider;

    public static ContinueWatchingViewModel newInstance(HistoryDao historyDao) {
        return new ContinueWatchingViewModel(historyDao);
    }

    @Override
    public ContinueWatchingViewModel get() {
        // Each get() builds a new view model. The provider must yield a HistoryDao, or the cast
        // throws ClassCastException.
        return newInstance((HistoryDao) this.provider.get());
    }
}
