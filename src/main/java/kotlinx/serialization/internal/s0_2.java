/*
 * An annotation with no elements that applies to types only. Its RUNTIME retention means
 * reflection can find it on annotated classes.
 */
package kotlinx.serialization.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@meta.RetainedMarker
@meta.StabilityMarker
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@kotlin.Metadata
@kotlinx.serialization.h_2
public @interface s0_2 {
}
