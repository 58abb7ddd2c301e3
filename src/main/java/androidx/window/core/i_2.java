/*
 * Documented class-retained annotation shaped like h_2, declaring no members of its own.
 */
package androidx.window.core;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.Metadata;
import kotlin.g0_2;

@Metadata
@Documented
@Retention(RetentionPolicy.CLASS)
@X1.c_2
@X1.e_2
@g0_2
public @interface i_2 {
}
