/*
 * List iterator over a vector stored as a trie plus a separate tail array. Positions below
 * tailOffset(size) are served by a TrieNodeIterator, and the rest are read from tail. This class
 * keeps its own index in step with the inner iterator.
 */
package app.collections.vector;

import androidx.compose.runtime.internal.M_2;

import kotlin.Metadata;
import kotlin.ranges.s_2;

@Metadata
@M_2
public final class TrieIterator<T> extends AbstractListIterator<T> {
    public final Object[] tail;
    public final TrieNodeIterator trieIterator;

    public TrieIterator(Object[] root, Object[] tail, int index, int size, int height) {
        super(index, size);
        this.tail = tail;
        int iTailOffset = PersistentVectorKt.tailOffset(size);
        // The trie part spans indexes below tailOffset(size); for size 70 that is 64, leaving six
        // tail elements.
        this.trieIterator = new TrieNodeIterator(root, s_2.j(index, iTailOffset), iTailOffset, height);
    }

    @Override // java.util.Iterator
    public Object next() {
        ensureNext();
        if (this.trieIterator.hasNext()) {
            setIndex(currentIndex() + 1);
            return this.trieIterator.next();
        }
        Object[] objArr = this.tail;
        int iCurrentIndex = currentIndex();
        setIndex(iCurrentIndex + 1);
        // Once the trie is exhausted, the tail slot is the index minus the trie size: with trie
        // size 64, index 66 reads tail[2].
        return objArr[iCurrentIndex - this.trieIterator.trieSize()];
    }

    @Override
    public Object previous() {
        ensurePrevious();
        // The check is strict because at an index equal to the trie size the previous element is
        // the trie's last one, so that case goes to trieIterator.previous.
        if (currentIndex() > this.trieIterator.trieSize()) {
            Object[] objArr = this.tail;
            setIndex(currentIndex() - 1);
            return objArr[currentIndex() - this.trieIterator.trieSize()];
        }
        setIndex(currentIndex() - 1);
        return this.trieIterator.previous();
    }
}
