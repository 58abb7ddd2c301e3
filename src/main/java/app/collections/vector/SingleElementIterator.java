/*
 * List iterator over a one-element list. Its size is fixed at 1, so the index only moves between 0
 * and 1, and both directions return the same element.
 */
package app.collections.vector;

import androidx.compose.runtime.internal.M_2;

import kotlin.Metadata;

@Metadata
@M_2
public final class SingleElementIterator<E> extends AbstractListIterator<E> {
    public final Object element;

    public SingleElementIterator(Object element, int index) {
        super(index, 1);
        this.element = element;
    }

    @Override // java.util.Iterator
    public Object next() {
        // The base class check runs before the index moves, so a failed call leaves the position
        // unchanged.
        ensureNext();
        setIndex(currentIndex() + 1);
        return this.element;
    }

    @Override
    public Object previous() {
        ensurePrevious();
        setIndex(currentIndex() - 1);
        return this.element;
    }
}
