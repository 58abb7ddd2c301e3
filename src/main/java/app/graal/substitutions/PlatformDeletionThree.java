/*
 * Deletes the okhttp3 platform class g_2 from the native image; any use of it fails the image
 * build.
 */
package app.graal.substitutions;

import com.oracle.svm.core.annotate.Delete;
import com.oracle.svm.core.annotate.TargetClass;

import kotlin.Metadata;

@TargetClass(okhttp3.internal.platform.g_2.class)
@Delete
@Metadata
public final class PlatformDeletionThree {
}
