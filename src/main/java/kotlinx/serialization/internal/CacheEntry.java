/*
 * A package-private holder that keeps a single serializer reference in final field a.
 */
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
final class CacheEntry<T> {

    public final KSerializer a;

    public CacheEntry(KSerializer serializer) {
        this.a = serializer;
    }
}
