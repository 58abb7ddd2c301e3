/*
 * Targets the nested class n_2.a_2 for substitution but declares no members and no @Delete, so it
 * changes nothing.
 */
package app.graal.substitutions;

import com.oracle.svm.core.annotate.TargetClass;

import kotlin.Metadata;

import okhttp3.internal.platform.n_2;

@TargetClass(n_2.a_2.class)
@Metadata
public final class PlatformNestedDeletion {
}
