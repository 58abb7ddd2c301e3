package kotlinx.serialization.internal;

import java.util.Set;

@kotlin.Metadata
public interface n_2 {
    /**
     * Returns a raw, untyped Set.
     */
    Set b();
}
