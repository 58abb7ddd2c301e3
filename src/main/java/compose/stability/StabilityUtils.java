/*
 * Empty final class declaring no fields or methods.
 */
package compose.stability;

import kotlin.Metadata;

@Metadata
public final class StabilityUtils {
}
