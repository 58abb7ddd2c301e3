/*
 * Declares a serializer that supplies its child serializers and, by default, no type-parameter
 * serializers, returning the one shared empty array.
 */
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
@kotlinx.serialization.h_2
public interface GeneratedSerializer<T> extends KSerializer<T> {
    KSerializer[] childSerializers();

    /**
     * Every call returns the same shared empty array instance.
     */
    default KSerializer[] typeParametersSerializers() {
        KSerializer[] empty;
        empty = PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        return empty;
    }

    @kotlin.Metadata
    final class a_2 {
    }
}
