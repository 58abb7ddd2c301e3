/*
 * The fields are public and also have getters and setters, so writing a field directly and calling
 * its setter have the same effect. No validation or range check is applied.
 */
package app.compose.changes;

import androidx.compose.runtime.internal.M_2;

import kotlin.Metadata;

/**
 * Mutable holder of three ints.
 */
@Metadata
@M_2
public final class TripleState {

    public int first;
    public int second;
    public int third;

    /**
     * Arguments are stored in order with no checks, so any int is accepted, negatives included.
     */
    public TripleState(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final int getThird() {
        return this.third;
    }

    public final void setThird(int value) {
        this.third = value;
    }

    public final int getSecond() {
        return this.second;
    }

    public final void setSecond(int value) {
        this.second = value;
    }

    public final int getFirst() {
        return this.first;
    }

    public final void setFirst(int value) {
        this.first = value;
    }

}
