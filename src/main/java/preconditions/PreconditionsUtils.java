/*
 * Empty final class carrying only Kotlin metadata; it declares no members.
 */
package preconditions;

import kotlin.Metadata;

@Metadata
public final class PreconditionsUtils {
}
