/*
 * Callback that receives either a failure or a v_2 value.
 */
package androidx.window.area;

import androidx.window.core.h_2;

import kotlin.Metadata;

@Metadata
@h_2
public interface w_2 {
    void a(Throwable throwable);

    void b(v_2 value);
}
