/*
 * Throw helpers: every method throws an IllegalArgumentException or IllegalStateException carrying
 * the given message, and none ever returns normally.
 */
package preconditions;

import app.annotations.meta.Marker;

import kotlin.Metadata;

@Metadata
public final class Preconditions {
    /**
     * The Void return type is never produced, because the body always throws.
     */
    @Marker
    public static final Void illegalArgumentError(@Marker String message) {
        throw new IllegalArgumentException(message);
    }

    @Marker
    public static final Void illegalStateError(@Marker String message) {
        throw new IllegalStateException(message);
    }

    /**
     * These void-returning variants throw the same exceptions as the two methods above.
     */
    public static final void illegalArgument(@Marker String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void illegalState(@Marker String message) {
        throw new IllegalStateException(message);
    }
}
