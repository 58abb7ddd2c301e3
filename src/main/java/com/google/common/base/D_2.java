/*
 * Joiner variant that skips null parts, taking separator and text conversion from the wrapped
 * joiner b. appendTo writes the first non-null part, then each later non-null part preceded by b's
 * separator; null substitution and map joining are refused.
 */
package com.google.common.base;

import java.io.IOException;
import java.util.Iterator;

class D_2 extends Joiner {
    public Joiner b;

    protected D_2() {
        super((String) null);
    }

    @Override // com.google.common.base.Joiner
    public Appendable appendTo(Appendable appendable, Iterator<?> it) throws IOException {
        Preconditions.checkNotNull(appendable, "appendable");
        Preconditions.checkNotNull(it, "parts");
        // The first loop stops at the first non-null part, so no separator precedes it.
        while (it.hasNext()) {
            Object next = it.next();
            if (next != null) {
                appendable.append(this.b.toCharSequence(next));
                break;
            }
        }
        // For example, parts null, a, null, b with separator ',' yield a,b.
        while (it.hasNext()) {
            Object part = it.next();
            if (part != null) {
                appendable.append(Joiner.a(this.b));
                appendable.append(this.b.toCharSequence(part));
            }
        }
        return appendable;
    }

    @Override // com.google.common.base.Joiner
    public Joiner useForNull(String str) {
        throw new UnsupportedOperationException("already specified skipNulls");
    }

    @Override // com.google.common.base.Joiner
    public Joiner.MapJoiner withKeyValueSeparator(String str) {
        throw new UnsupportedOperationException("can't use .skipNulls() with maps");
    }
}
