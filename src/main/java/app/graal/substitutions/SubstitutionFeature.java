/*
 * A GraalVM native-image Feature that overrides no hooks, so it runs nothing during the build.
 */
package app.graal.substitutions;

import kotlin.Metadata;

import org.graalvm.nativeimage.hosted.Feature;

@Metadata
public final class SubstitutionFeature implements Feature {
}
