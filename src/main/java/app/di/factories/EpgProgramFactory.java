/*
 * Builds a new EpgProgram on each get call, passing the DataSource from provider, which must be
 * set first. newInstance does the same construction without a provider.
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
public final class EpgProgramFactory implements Factory<EpgProgram> {
    public Provider provider;

    public static EpgProgram newInstance(DataSource dataSource) {
        return new EpgProgram(dataSource);
    }

    @Override
    public EpgProgram get() {
        return newInstance((DataSource) this.provider.get());
    }
}
