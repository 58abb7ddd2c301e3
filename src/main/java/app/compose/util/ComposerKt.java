/*
 * Narrows a composer reference to ComposerImpl, the only type this method accepts.
 */
package app.compose.util;

import androidx.compose.runtime.J_2;
import androidx.compose.runtime.o_2;

import kotlin.KotlinNothingValueException;
import kotlin.Metadata;

@Metadata
public final class ComposerKt {
    /**
     * Casts the given instance to {@link ComposerImpl}; any other instance fails with "Inconsistent composition".
     */
    public static final ComposerImpl asComposer(o_2 composer) {
        ComposerImpl composerImpl;
        if (composer instanceof ComposerImpl) {
            composerImpl = (ComposerImpl) composer;
        } else {
            composerImpl = null;
        }
        if (composerImpl != null) {
            return composerImpl;
        }
        // Any other type, and also null since instanceof fails for it, reaches this error call.
        // The throw that follows ends the method even if that call returns.
        J_2.c("Inconsistent composition");
        throw new KotlinNothingValueException();
    }
}
