/*
 * Read view of an item: its raw children list, count, enabled flag, level, label and integer key.
 */
package app.compose.changes;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata
public interface KeyedItem {
    ArrayList getItems();
    int getCount();
    boolean isEnabled();
    int getLevel();
    String getLabel();
    int getKey();
}
