/*
 * Index-based lookup that returns either an object or an int for each position.
 */
package app.compose.slots;

import kotlin.Metadata;

@Metadata
public interface ValueProvider {

    Object valueAt(final int index);

    int getInt(final int index);

}
