/*
 * An annotation with no elements that applies to types only. Its CLASS retention keeps it in class
 * files but not visible through reflection at runtime.
 */
package kotlinx.serialization.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@meta.RetainedMarker
@meta.StabilityMarker
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@kotlin.Metadata
public @interface f1_2 {
}
