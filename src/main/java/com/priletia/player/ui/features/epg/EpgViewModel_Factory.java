package com.priletia.player.ui.features.epg;

import app.data.source.IndexedSource;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class EpgViewModel_Factory implements Factory<EPGViewModel> {
    public Provider provider;

    public static EPGViewModel newInstance(IndexedSource repository) {
        return new EPGViewModel(repository);
    }

    @Override
    public EPGViewModel get() {
        // Each get() builds a new EPGViewModel. A provider yielding anything but an IndexedSource
        // fails the cast.
        return newInstance((IndexedSource) this.provider.get());
    }
}
