/*
 * Empty marker interface declaring no methods.
 */
package metrics.api;

import kotlin.Metadata;

@Metadata
public interface MetricsMarker {
}
