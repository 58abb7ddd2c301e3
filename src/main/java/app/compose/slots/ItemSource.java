/*
 * Supplies child lists for a boxed Integer and reports pending changes.
 */
package app.compose.slots;

import java.util.List;

import kotlin.Metadata;

@Metadata
public interface ItemSource {
    List getChildren(final Integer i);

    public boolean hasPendingChanges();
}
