/*
 * Stateless final class exposing a single shared instance in field a.
 */
package androidx.window.embedding;

import kotlin.Metadata;

@Metadata
public final class f_2 {

    public static final f_2 a = new f_2();
}
