/*
 * Empty final class declaring no fields, constructors or methods.
 */
package androidx.window.embedding;

import kotlin.Metadata;

@Metadata
public final class e_2 {
}
