/*
 * Deletes the okhttp3 platform class m_2 from the native image; any use of it fails the image
 * build.
 */
package app.graal.substitutions;

import com.oracle.svm.core.annotate.Delete;
import com.oracle.svm.core.annotate.TargetClass;

import kotlin.Metadata;

import okhttp3.internal.platform.m_2;

@TargetClass(m_2.class)
@Delete
@Metadata
public final class PlatformDeletionSix {
}
