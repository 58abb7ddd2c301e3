/*
 * Callback taking two strings, both passed to its single method a.
 */
package androidx.window.core;

import kotlin.Metadata;

@Metadata
public interface l_2 {
    void a(String first, String second);
}
