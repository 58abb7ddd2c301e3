/*
 * Holds a single nested annotation that may be placed only on type declarations and is kept in
 * class files but not at runtime.
 */
package app.annotations.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class ClassAnnotations {

    @Retention(RetentionPolicy.CLASS)
    @Target(ElementType.TYPE)
    public @interface ClassOnlyMarker {
    }
}
