/*
 * Read-only Map view that forwards every query (lookup, containment, size, emptiness, equality,
 * hash and string form) to the wrapped map field. Every mutating method throws
 * UnsupportedOperationException with the same message, so writes fail at run time rather than at
 * compile time. The key, entry and value views are stored fields that are returned as they are,
 * not derived from map, so they must be assigned to match map before use. Size goes through count,
 * and equals and hashCode delegate, so two wrappers compare like their backing maps.
 */
package app.collections.persistent;

import androidx.compose.runtime.external.kotlinx.collections.immutable.b_2;
import androidx.compose.runtime.external.kotlinx.collections.immutable.d_2;
import androidx.compose.runtime.external.kotlinx.collections.immutable.e_2;
import androidx.compose.runtime.internal.M_2;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.Metadata;

@Metadata
@M_2
public final class ReadOnlyPersistentMap<K, V> implements d_2<K, V>, Map<K, V>, KMappedMarker {
    /**
     * Backing map for every read; nothing in this class changes it.
     */
    public Map map;
    /**
     * Returned unchanged by keySet; no code here builds it from map, so it reflects map only if
     * assigned to match.
     */
    public e_2 keys;
    public b_2 valueCollection;
    /**
     * Returned unchanged by entrySet, with the same need to match map as keys.
     */
    public e_2 entries;

    @Override
    public final e_2 entrySet() {
        return getEntries();
    }

    public e_2 getEntries() {
        return this.entries;
    }

    public e_2 getKeys() {
        return this.keys;
    }

    public b_2 getValues() {
        return this.valueCollection;
    }

    @Override
    public final e_2 keySet() {
        return getKeys();
    }

    public final b_2 values() {
        return getValues();
    }

    /**
     * From here on, every mutating operation, including the default-method ones such as compute
     * and merge, throws rather than changing map.
     */
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object compute(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfAbsent(Object obj, Function function) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object computeIfPresent(Object obj, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    public boolean containsValue(Object obj) {
        return this.map.containsValue(obj);
    }

    public int count() {
        return this.map.size();
    }

    /**
     * Delegates with obj as the argument, so the result follows the backing map's equals rule, and
     * any map with the same entries can compare equal.
     */
    public boolean equals(Object obj) {
        return this.map.equals(obj);
    }

    @Override // java.util.Map
    public Object get(Object obj) {
        return this.map.get(obj);
    }

    public int hashCode() {
        return this.map.hashCode();
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    public Object merge(Object obj, Object obj2, BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Object putIfAbsent(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public Object replace(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void replaceAll(BiFunction biFunction) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Same value as count, which is map.size().
     */
    public final int size() {
        return count();
    }

    public String toString() {
        return this.map.toString();
    }

    /**
     * The two-argument remove and three-argument replace overloads also throw, so no Map mutator
     * leaks through.
     */
    public boolean remove(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public boolean replace(Object obj, Object obj2, Object obj3) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
