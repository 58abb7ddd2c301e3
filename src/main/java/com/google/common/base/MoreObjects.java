/*
 * Builds toString output of the form ClassName{name=value, ...} through ToStringHelper, which
 * keeps a singly linked list of ValueHolder entries behind a dummy head and appends at tail c.
 * toString walks that list, optionally dropping null or empty values while always printing
 * unconditional a_2 holders, and renders arrays by their deep contents. firstNonNull returns the
 * first of two non-null arguments.
 */
package com.google.common.base;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

@m_2
@com.google.common.annotations.b_2
public final class MoreObjects {

    public static final class ToStringHelper {
        public final String className;
        public final ValueHolder holderHead;
        /**
         * Both start false; when set, toString drops null or empty values from ordinary holders.
         */
        public boolean omitEmptyValues;
        public boolean omitNullValues;
        /**
         * Tail of the holder list; it starts at the dummy head and advances on each add.
         */
        public ValueHolder c;

        public static class ValueHolder {
            public String name;
            public ValueHolder next;
            public Object value;
        }

        public ToStringHelper(String str) {
            ValueHolder valueHolder = new ValueHolder();
            this.holderHead = valueHolder;
            this.c = valueHolder;
            this.omitNullValues = false;
            this.omitEmptyValues = false;
            this.className = (String) Preconditions.checkNotNull(str);
        }

        /**
         * Empty strings, collections, maps, absent Optionals and zero-length arrays count as
         * empty; any other object is non-empty. obj must be non-null.
         */
        public static boolean isEmpty(Object obj) {
            if (obj instanceof CharSequence) {
                return ((CharSequence) obj).length() == 0;
            }
            if (obj instanceof Collection) {
                return ((Collection) obj).isEmpty();
            }
            if (obj instanceof Map) {
                return ((Map) obj).isEmpty();
            }
            if (obj instanceof Optional) {
                return !((Optional) obj).isPresent();
            }
            return obj.getClass().isArray() && Array.getLength(obj) == 0;
        }

        /**
         * Numeric values go into unconditional holders, so they print even when the omission flags
         * are set.
         */
        public ToStringHelper add(String str, double value) {
            return addUnconditionalHolder(str, String.valueOf(value));
        }

        public ToStringHelper add(String str, int value) {
            return addUnconditionalHolder(str, String.valueOf(value));
        }

        public ToStringHelper add(String str, long value) {
            return addUnconditionalHolder(str, String.valueOf(value));
        }

        public ToStringHelper addValue(Object obj) {
            return f(obj);
        }

        @Override
        public String toString() {
            boolean omitNulls = this.omitNullValues;
            boolean omitEmpty = this.omitEmptyValues;
            String str = "";
            StringBuilder sb = new StringBuilder(32);
            sb.append(this.className);
            sb.append('{');
            // Starts after the dummy head, which carries no name or value.
            for (ValueHolder valueHolder = this.holderHead.next; valueHolder != null; valueHolder = valueHolder.next) {
                Object obj = valueHolder.value;
                // Unconditional holders always print; a null prints unless omitNulls is set, and a
                // non-null prints unless omitEmpty is set and it is empty.
                if ((valueHolder instanceof a_2) || (obj == null ? !omitNulls : (!omitEmpty || !isEmpty(obj)))) {
                    sb.append(str);
                    String name = valueHolder.name;
                    // Unnamed entries from addValue print the value alone.
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    if (obj == null || !obj.getClass().isArray()) {
                        sb.append(obj);
                    } else {
                        // Wrapping in a one-element array lets deepToString render primitive and
                        // nested arrays; the outer brackets are then trimmed, e.g. [[1, 2]]
                        // becomes [1, 2].
                        String deepToString = Arrays.deepToString(new Object[]{obj});
                        sb.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    }
                    // The separator is set only after the first printed entry, so skipped entries
                    // leave no stray comma.
                    str = ", ";
                }
            }
            sb.append('}');
            return sb.toString();
        }

        public ToStringHelper add(String str, Object obj) {
            return addHolder(str, obj);
        }

        public final ValueHolder addHolder() {
            ValueHolder valueHolder = new ValueHolder();
            // Linking at the tail and then advancing c keeps insertion order.
            this.c.next = valueHolder;
            this.c = valueHolder;
            return valueHolder;
        }

        public final ToStringHelper f(Object obj) {
            addHolder().value = obj;
            return this;
        }

        public final ToStringHelper addHolder(String str, Object obj) {
            ValueHolder addHolder = addHolder();
            addHolder.value = obj;
            addHolder.name = (String) Preconditions.checkNotNull(str);
            return this;
        }

        public final a_2 addUnconditionalHolder() {
            a_2 unconditionalHolder = new a_2();
            this.c.next = unconditionalHolder;
            this.c = unconditionalHolder;
            return unconditionalHolder;
        }

        public final ToStringHelper addUnconditionalHolder(String str, Object obj) {
            ValueHolder addUnconditionalHolder = addUnconditionalHolder();
            addUnconditionalHolder.value = obj;
            addUnconditionalHolder.name = (String) Preconditions.checkNotNull(str);
            return this;
        }

        // Holder that is printed even when null or empty values are omitted
        public static final class a_2 extends ValueHolder {
            public a_2() {
            }
        }
    }

    /**
     * For example, firstNonNull(null, 5) returns 5, and two nulls throw.
     */
    public static <T> T firstNonNull(T first, T second) {
        if (first != null) {
            return first;
        }
        if (second != null) {
            return second;
        }
        throw new NullPointerException("Both parameters are null");
    }

    public static ToStringHelper toStringHelper(Class<?> cls) {
        // Uses the simple name, so toStringHelper(Integer.class) starts its output with Integer{.
        return new ToStringHelper(cls.getSimpleName());
    }

    public static ToStringHelper toStringHelper(Object obj) {
        // Uses the runtime class, so a subclass instance reports the subclass's name.
        return new ToStringHelper(obj.getClass().getSimpleName());
    }
}
