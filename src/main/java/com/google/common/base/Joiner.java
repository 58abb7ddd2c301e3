/*
 * Builds strings by placing a separator between the string forms of parts. appendTo is the core
 * that every join and joinTo overload reaches, with StringBuilder wrappers turning IOException
 * into AssertionError. Subclasses change behaviour by overriding toCharSequence, as useForNull
 * does, or appendTo. MapJoiner puts the parent joiner's separator between entries and its own
 * key-value separator inside each entry.
 */
package com.google.common.base;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

@m_2
@com.google.common.annotations.b_2
public class Joiner {
    /**
     * Fixed at construction and never null; the Joiner(Joiner) constructor copies it.
     */
    public final String separator;

    public static final class MapJoiner {
        public final Joiner joiner;
        public final String keyValueSeparator;

        /**
         * For example, entries a=1 and b=2 with separator ';' and key-value separator ':' give
         * a:1;b:2.
         */
        public Appendable appendTo(Appendable appendable, Iterator<? extends Map.Entry<?, ?>> iterator) throws IOException {
            Preconditions.checkNotNull(appendable);
            if (iterator.hasNext()) {
                Map.Entry<?, ?> next = iterator.next();
                // Null keys or values go through the parent's toCharSequence, so they throw unless
                // useForNull supplied replacement text.
                appendable.append(this.joiner.toCharSequence(next.getKey()));
                appendable.append(this.keyValueSeparator);
                appendable.append(this.joiner.toCharSequence(next.getValue()));
                while (iterator.hasNext()) {
                    appendable.append(Joiner.a(this.joiner));
                    Map.Entry<?, ?> entry = iterator.next();
                    appendable.append(this.joiner.toCharSequence(entry.getKey()));
                    appendable.append(this.keyValueSeparator);
                    appendable.append(this.joiner.toCharSequence(entry.getValue()));
                }
            }
            return appendable;
        }

        public StringBuilder joinTo(StringBuilder stringBuilder, Iterable<? extends Map.Entry<?, ?>> iterable) {
            return joinTo(stringBuilder, iterable.iterator());
        }

        public MapJoiner(Joiner joiner, String str) {
            this.joiner = joiner;
            // A null key-value separator fails here rather than at append time.
            this.keyValueSeparator = (String) Preconditions.checkNotNull(str);
        }

        public StringBuilder joinTo(StringBuilder stringBuilder, Iterator<? extends Map.Entry<?, ?>> it) {
            try {
                appendTo(stringBuilder, it);
                return stringBuilder;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    public Joiner(String str) {
        this.separator = (String) Preconditions.checkNotNull(str);
    }

    // Separator of the given joiner, for nested and derived joiners
    public static String a(Joiner joiner) {
        return joiner.separator;
    }

    public static Joiner on(char separatorChar) {
        return new Joiner(String.valueOf(separatorChar));
    }

    public static Joiner on(String str) {
        return new Joiner(str);
    }

    /**
     * An empty iterator appends nothing; otherwise the separator goes only between parts, e.g. 1,
     * 2, 3 with '-' give 1-2-3.
     */
    public Appendable appendTo(Appendable appendable, Iterator<?> it) throws IOException {
        Preconditions.checkNotNull(appendable);
        if (it.hasNext()) {
            // A null part throws NullPointerException from toCharSequence unless a subclass
            // overrides it.
            appendable.append(toCharSequence(it.next()));
            while (it.hasNext()) {
                appendable.append(this.separator);
                appendable.append(toCharSequence(it.next()));
            }
        }
        return appendable;
    }

    public final StringBuilder joinTo(StringBuilder stringBuilder, Iterable<?> iterable) {
        return joinTo(stringBuilder, iterable.iterator());
    }

    public final StringBuilder joinTo(StringBuilder stringBuilder, Iterator<?> it) {
        // StringBuilder's append declares no IOException, so in practice this catch is not
        // reached.
        try {
            appendTo(stringBuilder, it);
            return stringBuilder;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public final String join(Iterable<?> iterable) {
        return join(iterable.iterator());
    }

    public CharSequence toCharSequence(Object obj) {
        Objects.requireNonNull(obj);
        // CharSequence parts pass through unchanged, so a StringBuilder part is appended as is;
        // other objects use toString.
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    public Joiner useForNull(String str) {
        Preconditions.checkNotNull(str);
        // The anonymous subclass copies this separator and substitutes str for null parts before
        // delegating to this joiner's conversion.
        return new Joiner(this) {
            @Override // com.google.common.base.Joiner
            public CharSequence toCharSequence(Object obj) {
                return obj == null ? str : Joiner.this.toCharSequence(obj);
            }

            @Override // com.google.common.base.Joiner
            public Joiner useForNull(String nullText) {
                throw new UnsupportedOperationException("already specified useForNull");
            }
        };
    }

    /**
     * The MapJoiner keeps a reference to this joiner, so null text from useForNull also applies to
     * keys and values.
     */
    public MapJoiner withKeyValueSeparator(String str) {
        return new MapJoiner(this, str);
    }

    public Joiner(Joiner joiner) {
        this.separator = joiner.separator;
    }

    public final String join(Iterator<?> it) {
        // Each call allocates a fresh StringBuilder, so the result holds only this iterator's
        // parts.
        return joinTo(new StringBuilder(), it).toString();
    }

    public final String join(Object[] objArr) {
        return join(Arrays.asList(objArr));
    }
}
