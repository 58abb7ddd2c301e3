package kotlinx.serialization.internal;

@kotlin.Metadata
public final class v_2 implements functions.Producer<Object> {
    /**
     * Must be set before invoke is called. A null value throws NullPointerException.
     */
    public functions.Producer o;

    // Forwards to the current delegate.
    @Override
    public final Object invoke() {
        return o.invoke();
    }
}
