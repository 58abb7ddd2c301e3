/*
 * Index arithmetic for a trie whose nodes are 32-slot arrays, each level consuming five bits of an
 * index.
 */
package app.collections.vector;

import androidx.compose.runtime.external.kotlinx.collections.immutable.g_2;

import kotlin.Metadata;

@Metadata
public final class PersistentVectorKt {
    public static final int indexAtShift(int index, int shift) {
        // Picks the five-bit slot for one level: index 100 at shift 5 gives (100 >> 5) & 31 = 3.
        return (index >> shift) & 31;
    }

    public static final g_2 emptyNode() {
        return VectorFactory.DEFAULT.empty();
    }

    public static final Object[] newLeaf(Object obj) {
        // Only slot 0 is filled; the other 31 slots stay null.
        Object[] objArr = new Object[32];
        objArr[0] = obj;
        return objArr;
    }

    // Start index of the tail: size - 1 rounded down to a multiple of 32.
    public static final int tailOffset(int size) {
        // For size 70 this gives 69 & -32 = 64; for size 64 it gives 32, so a full final block
        // still counts as the tail.
        return (size - 1) & (-32);
    }
}
