/*
 * Final class with no fields or methods; it carries no state.
 */
package app.compose.slots;

import kotlin.Metadata;

@Metadata
public final class EmptyMarker {

}
