/*
 * Computes androidx.window.layout.w_2 metrics from a Context or an Activity, each with an l_2
 * provider; companion a picks the implementation by SDK level.
 */
package androidx.window.layout.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import kotlin.Metadata;

@Metadata
public interface WindowMetricsCompatHelper {
    a_2 a = a_2.a;

    androidx.window.layout.w_2 a(Context context, l_2 provider);

    androidx.window.layout.w_2 b(Activity activity, l_2 provider);

    @Metadata
    final class a_2 {
        public static final a_2 a = new a_2();

        public final WindowMetricsCompatHelper a() {
            int sdkInt = Build.VERSION.SDK_INT;
            // For example, SDK 33 selects v_2.b, SDK 34 or above w_2.b, and below 30 x_2.b.
            return sdkInt >= 34 ? w_2.b : sdkInt >= 30 ? v_2.b : x_2.b;
        }
    }
}
