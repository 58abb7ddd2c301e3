/*
 * Narrows a generic composition to CompositionHandle. It returns the handle when the runtime type
 * matches and otherwise passes an error message to J_2.c and then throws.
 */
package app.compose.slots;

import androidx.compose.runtime.J_2;
import androidx.compose.runtime.o_2;

import kotlin.KotlinNothingValueException;
import kotlin.Metadata;

@Metadata
public final class CompositionUtilsKt {
    public static final CompositionHandle requireComposition(o_2 composition) {
        if (!(composition instanceof CompositionHandle)) {
            // A mismatched type and a null input are both turned into null, so the single null
            // check below covers both cases.
            composition = null;
        }
        CompositionHandle composition2 = (CompositionHandle)composition;
        if (composition2 != null) {
            return composition2;
        }
        J_2.c("Inconsistent composition");
        // Reached only if J_2.c returns; the throw keeps the method from ever returning without a
        // handle.
        throw new KotlinNothingValueException();
    }

}
