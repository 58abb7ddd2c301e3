/*
 * Abstract generic base with three abstract methods and a static bridge, c, that supplies a
 * default argument for b before calling it.
 */
package kotlinx.serialization.internal;

@kotlin.e0_2
@kotlin.Metadata
public abstract class PrimitiveArrayBuilder<Array> {
    // Default-arguments bridge: bit 0 of the mask means the capacity argument was omitted.
    public static void c(PrimitiveArrayBuilder builder, int requiredCapacity, int mask, Object handler) {
        // A non-null handler is rejected outright.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // Only bit 0 of the mask matters. For example, with mask 1 and d() returning 4, this calls
        // b(5); with mask 0 it passes requiredCapacity unchanged.
        builder.b((mask & 1) != 0 ? builder.d() + 1 : requiredCapacity);
    }

    public abstract void b(int requiredCapacity);

    public abstract int d();

    public abstract Object a();
}
