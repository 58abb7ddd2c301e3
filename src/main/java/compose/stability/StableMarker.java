/*
 * Empty marker interface extending StabilityMarker; MutableMarker and UnstableMarker extend it.
 */
package compose.stability;

import kotlin.Metadata;
import kotlin.k0_2;

@StabilityAnnotation
@Metadata
@kotlin.internal.b_2
@k0_2
public interface StableMarker extends StabilityMarker {
}
