/*
 * Empty abstract base class with no fields or methods to inherit.
 */
package app.compose.slots;

import androidx.compose.runtime.internal.M_2;

import kotlin.Metadata;

@Metadata
@M_2
public abstract class StableState {


}
