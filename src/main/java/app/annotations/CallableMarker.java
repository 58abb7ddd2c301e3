package app.annotations;

import markers.CompilerMarker;
import markers.RetainedMarker;
import markers.StabilityMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Metadata;

/**
 * Marker annotation applied to methods and constructors.
 */
@CompilerMarker
@RetainedMarker
@StabilityMarker
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Metadata
public @interface CallableMarker {
}
