package com.priletia.player.ui.features.epg;

import app.data.source.EpgSource;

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

    public static EPGViewModel newInstance(EpgSource repository) {
        return new EPGViewModel(repository);
    }

    @Override
    public EPGViewModel get() {
        // Each get() builds a new EPGViewModel. A provider yielding anything but an EpgSource
        // fails the cast.
        return newInstance((EpgSource) this.provider.get());
    }
}
