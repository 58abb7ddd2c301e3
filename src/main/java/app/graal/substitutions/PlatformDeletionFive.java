/*
 * Deletes the okhttp3 platform class i_2 from the GraalVM native image; any use of it fails the
 * image build.
 */
package app.graal.substitutions;

import com.oracle.svm.core.annotate.Delete;
import com.oracle.svm.core.annotate.TargetClass;

import kotlin.Metadata;

import okhttp3.internal.platform.i_2;

@TargetClass(i_2.class)
@Delete
@Metadata
public final class PlatformDeletionFive {
}
