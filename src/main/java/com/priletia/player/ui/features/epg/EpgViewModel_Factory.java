package com.priletia.player.ui.features.epg;

import app.data.source.IndexedSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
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
