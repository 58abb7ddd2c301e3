/*
 * Empty final class carrying only Kotlin metadata; it declares no members.
 */
package stubs;

import kotlin.Metadata;

@Metadata
public final class Blank {
}
