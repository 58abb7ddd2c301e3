/*
 * A Function0 that forwards each invoke to the mutable field o and returns its result. Field o
 * must be set before the first call.
 */
package kotlinx.serialization.internal;

@kotlin.Metadata
public final class v_2 implements kotlin.jvm.functions.Function0<Object> {
    public kotlin.jvm.functions.Function0 o;

    // Forwards to the current delegate.
    @Override
    public final Object invoke() {
        return o.invoke();
    }
}
