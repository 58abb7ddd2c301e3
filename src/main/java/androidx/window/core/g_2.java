/*
 * Same reflective disposal as f_2: dispose calls a on b passing c, so the fields must be set
 * beforehand.
 */
package androidx.window.core;

import java.lang.reflect.Method;

import kotlin.Metadata;

@Metadata
public final class g_2 implements e_2.b_2 {
    public Method a;
    public Object b;
    public Object c;

    @Override // androidx.window.core.e_2.b_2
    public void dispose() {
        try {
            // A null receiver b works only when a is a static method.
            a.invoke(b, c);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions of the reflective call without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
