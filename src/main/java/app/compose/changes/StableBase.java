/*
 * Empty abstract base class; subclasses inherit no state or behavior from it.
 */
package app.compose.changes;

import androidx.compose.runtime.internal.M_2;

import kotlin.Metadata;

@Metadata
@M_2
public abstract class StableBase {
}
