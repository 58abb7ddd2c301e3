/*
 * Empty final class carrying only Kotlin metadata; it declares no members.
 */
package kotlinx.serialization.internal;

@kotlin.Metadata
public final class x_2 {
}
