/*
 * A cache contract that returns a KSerializer for a given Kotlin class.
 */
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
public interface SerializerCache<T> {

    @kotlin.Metadata
    final class a_2 {
    }

    KSerializer a(kotlin.reflect.KClass kClass);
}
