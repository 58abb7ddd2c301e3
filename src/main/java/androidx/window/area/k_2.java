/*
 * Creates a new android.os.Binder labelled with the given tag string.
 */
package androidx.window.area;

import android.os.Binder;

public abstract class k_2 {
    public static Binder a(String tag) {
        return new Binder(tag);
    }
}
