/*
 * Declares no members of its own, so all its behaviour is inherited from AbstractPersistentSet.
 */
package app.collections.persistent;

import androidx.compose.runtime.external.kotlinx.collections.immutable.e_2;
import androidx.compose.runtime.internal.M_2;

import kotlin.Metadata;

@Metadata
@M_2
public final class ReadOnlyPersistentSet<E> extends AbstractPersistentSet<E> implements e_2<E> {
}
