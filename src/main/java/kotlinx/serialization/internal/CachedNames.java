/*
 * An interface with a single method, b, that returns a Set.
 */
package kotlinx.serialization.internal;

import java.util.Set;

@kotlin.Metadata
public interface CachedNames {
    Set b();
}
