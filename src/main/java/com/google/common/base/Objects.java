/*
 * Null-tolerant equality and varargs hashing; equal(null, null) is true, and hashCode delegates to
 * Arrays.hashCode.
 */
package com.google.common.base;

import java.util.Arrays;

@m_2
@com.google.common.annotations.b_2
public final class Objects extends p_2 {
    public static boolean equal(Object obj, Object other) {
        return obj == other || (obj != null && obj.equals(other));
    }

    public static int hashCode(Object... values) {
        return Arrays.hashCode(values);
    }
}
