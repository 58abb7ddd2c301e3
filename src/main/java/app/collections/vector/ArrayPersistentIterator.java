/*
 * List iterator over a flat Object array. Position and bounds come from the AbstractListIterator
 * base, so the size given to the constructor, not the array length, limits iteration.
 */
package app.collections.vector;

import androidx.compose.runtime.internal.M_2;

import java.util.NoSuchElementException;

import kotlin.Metadata;

@Metadata
@M_2
public final class ArrayPersistentIterator<T> extends AbstractListIterator<T> {
    public final Object[] array;

    public ArrayPersistentIterator(Object[] array, int index, int size) {
        super(index, size);
        this.array = array;
    }

    @Override // java.util.Iterator
    public Object next() {
        if (hasNext()) {
            Object[] objArr = this.array;
            int iCurrentIndex = currentIndex();
            setIndex(iCurrentIndex + 1);
            // Returns the element at the old index after advancing: at index 3 it returns array[3]
            // and leaves index 4.
            return objArr[iCurrentIndex];
        }
        throw new NoSuchElementException();
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        Object[] objArr = this.array;
        // Moves back first and then reads, so at index 4 it returns array[3], the same element the
        // last next call returned.
        setIndex(currentIndex() - 1);
        return objArr[currentIndex()];
    }
}
