/*
 * A cache contract that looks up a value by Kotlin class together with a list of types.
 */
package kotlinx.serialization.internal;

import java.util.List;

@kotlin.Metadata
public interface ParametrizedSerializerCache<T> {

    @kotlin.Metadata
    final class a_2 {
    }

    Object a(kotlin.reflect.KClass kClass, List types);
}
