/*
 * Interface computing a float from a Context; companion a selects m_2.b on SDK 34 or later,
 * otherwise n_2.b.
 */
package androidx.window.layout.util;

import android.content.Context;
import android.os.Build;

import kotlin.Metadata;

@Metadata
public interface l_2 {
    a_2 a = a_2.a;

    float a(Context context);

    @Metadata
    final class a_2 {
        public static final a_2 a = new a_2();

        public final l_2 a() {
            return Build.VERSION.SDK_INT >= 34 ? m_2.b : n_2.b;
        }
    }
}
