/*
 * Iterable that lazily yields the contents of each present Optional in o, in source order,
 * skipping absent ones.
 */
package com.google.common.base;

import java.util.Iterator;

class I_2 implements Iterable<Object> {
    public Iterable<? extends Optional<?>> o;

    @Override // java.lang.Iterable
    public Iterator<Object> iterator() {
        return new AbstractIterator<Object>() {
            // Each iterator() call starts a fresh pass over o.
            public final Iterator<? extends Optional<?>> q = (Iterator) Preconditions.checkNotNull(I_2.this.o.iterator());

            @Override // com.google.common.base.AbstractIterator
            public Object computeNext() {
                // Absent entries are skipped; once o runs out, endOfData ends the iteration.
                while (this.q.hasNext()) {
                    Optional<?> next = this.q.next();
                    if (next.isPresent()) {
                        return next.get();
                    }
                }
                return endOfData();
            }
        };
    }
}
