/*
 * Builds a new Store on each get call, passing the DataSource from provider, which must be set
 * first. newInstance does the same construction without a provider.
 */
package app.di.factories;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class StoreFactory implements Factory<Store> {
    public Provider provider;

    public static Store newInstance(DataSource dataSource) {
        return new Store(dataSource);
    }

    @Override
    public Store get() {
        return newInstance((DataSource) this.provider.get());
    }
}
