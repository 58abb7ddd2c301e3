/*
 * Fixed-size list view over first, second, then the rest array, so size is rest.length + 2.
 */
package com.google.common.base;

import java.util.AbstractList;

class E_2 extends AbstractList<Object> {
    public Object first;
    public Object[] rest;
    public Object second;

    @Override // java.util.AbstractList, java.util.List
    public Object get(int index) {
        if (index != 0) {
            // Index 2 maps to rest[0]; an index outside the list throws
            // ArrayIndexOutOfBoundsException from rest.
            return index != 1 ? this.rest[index - 2] : this.second;
        }
        return this.first;
    }

    @Override // java.util.AbstractList, java.util.Collection
    public int size() {
        return this.rest.length + 2;
    }
}
