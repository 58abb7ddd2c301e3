/*
 * Callback receiving an error, an x_2 value, or a boolean flag.
 */
package androidx.window.area;

import androidx.window.core.h_2;

import kotlin.Metadata;

@Metadata
@h_2
public interface u_2 {
    void a(Throwable throwable);

    void b(x_2 value);

    void c(boolean value);
}
