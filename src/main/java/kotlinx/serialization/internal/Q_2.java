package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
@kotlinx.serialization.h_2
public interface Q_2<T> extends KSerializer<T> {
    KSerializer[] childSerializers();

    /**
     * Every call returns the same shared empty array instance.
     */
    default KSerializer[] typeParametersSerializers() {
        KSerializer[] empty;
        empty = P0_2.a;
        return empty;
    }

    @kotlin.Metadata
    final class a_2 {
    }
}
