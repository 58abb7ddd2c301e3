/*
 * Singleton whose accessor always returns the fixed q_2.QUIET constant.
 */
package androidx.window.core;

import kotlin.Metadata;

@Metadata
public final class d_2 {
    public static final d_2 a = new d_2();
    public static final q_2 b = q_2.QUIET;

    public final q_2 a() {
        return b;
    }
}
