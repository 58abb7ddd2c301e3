/*
 * Empty final class that carries only its Kotlin metadata annotation.
 */
package app.compose.util;

import kotlin.Metadata;

@Metadata
public final class InternalMarker {
}
