/*
 * Provides one shared zero-length KSerializer array for callers that need an empty one.
 */
package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
public final class PluginHelperInterfacesKt {

    public static final KSerializer[] EMPTY_SERIALIZER_ARRAY = new KSerializer[0];
}
