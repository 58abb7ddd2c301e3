/*
 * Abstract holder of either a non-null value or nothing. of rejects null with
 * NullPointerException, absent returns Absent.withType(), and subclasses define get, isPresent, or
 * and orNull.
 */
package com.google.common.base;

import com.google.errorprone.annotations.DoNotMock;

import java.io.Serializable;

@m_2
@DoNotMock("Use Optional.of(value) or Optional.absent()")
@com.google.common.annotations.b_2
public abstract class Optional<T> implements Serializable {
    public static <T> Optional<T> absent() {
        return Absent.withType();
    }

    public static <T> Optional<T> of(T reference) {
        return new Present<>(Preconditions.checkNotNull(reference));
    }

    public abstract T get();

    public abstract boolean isPresent();

    public abstract T or(T defaultValue);

    public abstract T orNull();
}
