/*
 * A runtime-retained annotation with no elements; it only marks what it is applied to.
 */
package kotlinx.serialization.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@kotlin.Metadata
@Retention(RetentionPolicy.RUNTIME)
@kotlin.g0_2
public @interface C_2 {
}
