/*
 * Singleton implementation of j_2, reachable through the shared instance a.
 */
package androidx.window.area;

import androidx.window.core.h_2;

import kotlin.Metadata;

@Metadata
@h_2
final class a_2 implements j_2 {

    public static final a_2 a = new a_2();

    public a_2() {
    }
}
