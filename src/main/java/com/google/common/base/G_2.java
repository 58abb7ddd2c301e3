/*
 * Identity helper returning its argument unchanged, including null.
 */
package com.google.common.base;

@m_2
@com.google.common.annotations.b_2
final class G_2 {
    public static <T> T a(T value) {
        return value;
    }
}
