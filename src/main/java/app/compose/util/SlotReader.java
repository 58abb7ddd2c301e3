/*
 * Indexed read access to slots, either as an int or as an object.
 */
package app.compose.util;

import kotlin.Metadata;

@Metadata
public interface SlotReader {
    int getInt(int index);

    Object getSlot(int index);
}
