/*
 * Adapts a java.util.regex.Pattern to the CommonPattern and CommonMatcher abstraction. Each
 * matcher call wraps a fresh JDK Matcher in a JdkMatcher whose methods forward directly, so match
 * state such as the current position lives in the wrapped Matcher. flags, pattern and toString
 * forward to the stored Pattern.
 */
package com.google.common.base;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@m_2
@com.google.common.annotations.c_2
final class JdkPattern extends CommonPattern implements Serializable {
    public final Pattern pattern;

    /**
     * Wraps one Matcher bound to one input; successive find calls advance through that input.
     */
    public static final class JdkMatcher extends CommonMatcher {
        public final Matcher matcher;

        public JdkMatcher(Matcher matcher) {
            this.matcher = (Matcher) Preconditions.checkNotNull(matcher);
        }

        @Override // com.google.common.base.CommonMatcher
        public int end() {
            return this.matcher.end();
        }

        @Override // com.google.common.base.CommonMatcher
        public boolean find() {
            return this.matcher.find();
        }

        @Override // com.google.common.base.CommonMatcher
        public boolean find(int index) {
            return this.matcher.find(index);
        }

        @Override // com.google.common.base.CommonMatcher
        public boolean matches() {
            return this.matcher.matches();
        }

        @Override // com.google.common.base.CommonMatcher
        public int start() {
            return this.matcher.start();
        }
    }

    public JdkPattern(Pattern pattern) {
        // A null pattern fails here, so the forwarding methods can always dereference it.
        this.pattern = (Pattern) Preconditions.checkNotNull(pattern);
    }

    @Override // com.google.common.base.CommonPattern
    public int flags() {
        return this.pattern.flags();
    }

    @Override // com.google.common.base.CommonPattern
    public CommonMatcher matcher(CharSequence charSequence) {
        return new JdkMatcher(this.pattern.matcher(charSequence));
    }

    @Override // com.google.common.base.CommonPattern
    public String pattern() {
        return this.pattern.pattern();
    }

    @Override // com.google.common.base.CommonPattern
    public String toString() {
        return this.pattern.toString();
    }
}
