/*
 * Contract for registering androidx.core.util.e_2 callbacks per activity, per name with an
 * Executor, or by callback alone; nested a_2 receives a list.
 */
package androidx.window.embedding;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Metadata;

@Metadata
public interface y_2 {

    @Metadata
    interface a_2 {
        void a(List list);
    }

    void d(Activity activity, androidx.core.util.e_2 callback);

    void a(androidx.core.util.e_2 callback);

    void b(String name, Executor executor, androidx.core.util.e_2 callback);

    void c(androidx.core.util.e_2 callback);
}
