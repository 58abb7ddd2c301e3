package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
public final class P0_2 {

    /**
     * Shared zero-length array, so no caller can change its contents.
     */
    public static final KSerializer[] a = new KSerializer[0];
}
