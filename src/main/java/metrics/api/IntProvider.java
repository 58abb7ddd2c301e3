/*
 * Source of an int value, read through its single getValue method.
 */
package metrics.api;

import kotlin.Metadata;

@Metadata
public interface IntProvider {
    int getValue();
}
