/*
 * Holds one shared plain Object, created at class initialization, and a getter that returns that
 * same instance on every call.
 */
package kotlinx.serialization.internal;

@kotlin.Metadata
public final class m1_2 {

    public static final Object a = new Object();

    public static final Object a() {
        return a;
    }
}
