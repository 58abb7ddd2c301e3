package androidx.window.layout.util;

/**
 * Abstract class with no members, so it cannot be instantiated directly.
 */
public abstract class r_2 {
}
