package com.google.thirdparty.publicsuffix;

import com.google.common.base.Joiner;
import com.google.common.collect.D1_2;
import com.google.common.collect.l3;

import java.util.Deque;

/** Parser for the effective TLD data file. */
@com.google.common.annotations.b_2
final class TrieParser {
  public static final Joiner DIRECT_JOINER = Joiner.on("");

  /**
   * Parses one node from start, pushing its reversed label, and returns how many chars it
   * consumed, delimiter included.
   */
  public static int doParseTrieToBuilder(
      Deque stack, CharSequence rules, int start, D1_2.b_2 databaseBuilder) {
    char nextChar = 0;
    int p;
    // Stops at the first delimiter, or at the end of rules with nextChar left as the last char
    // read.
    for (p = start; p < rules.length(); p++) {
      nextChar = rules.charAt(p);
      if (nextChar == '&' || nextChar == '?' || nextChar == '!' || nextChar == ':'
          || nextChar == ',') {
        break;
      }
    }
    stack.push(TrieParser.reverse(rules.subSequence(start, p)));
    // '&' only opens children and adds no entry; the other four codes end a rule with its type.
    if (nextChar == '!' || nextChar == '?' || nextChar == ':' || nextChar == ',') {
      // Deque iteration runs newest first, so the innermost label leads the joined domain.
      String domain = TrieParser.DIRECT_JOINER.join(stack);
      // An empty join would add an empty domain, so it is skipped.
      if (domain.length() > 0) {
        databaseBuilder.g(domain, PublicSuffixType.fromCode(nextChar));
      }
    }
    // Do not recurse while processing a '?', or a ',', as if child nodes exist they are
    // for the alternative rule including the exception word, not for this rule.
    // Then advance past the next '?' or ','.
    // For any other character return to our caller to process the rule.
    p++;
    if (nextChar != '?' && nextChar != ',') {
      while (p < rules.length()) {
        p += doParseTrieToBuilder(stack, rules, p, databaseBuilder);
        // A child ending in '?' or ',' also closes this node's child list, and that char is
        // consumed here.
        if (rules.charAt(p) == '?' || rules.charAt(p) == ',') {
          p++;
          break;
        }
      }
    }
    // Pop restores the stack the caller passed in.
    stack.pop();
    return p - start;
  }

  public static D1_2 parseTrie(String fileContents) {
    D1_2.b_2 databaseBuilder = D1_2.a();

    int lineStart = 0;
    while (lineStart < fileContents.length()) {
      // Each top-level node gets a fresh stack, and the returned count advances to the next one.
      lineStart += doParseTrieToBuilder(l3.a(), fileContents, lineStart, databaseBuilder);
    }

    return databaseBuilder.d();
  }

  /** Parses a public suffix database text file from the specified char sequences. */
  public static D1_2 parseTrie(CharSequence... inputs) {
    // Inputs are joined with no separator, so one chunk may end mid-rule and the next continue it.
    return TrieParser.parseTrie(DIRECT_JOINER.join(inputs));
  }

  /**
   * Returns a new reversed copy, so "moc" becomes "com".
   */
  public static CharSequence reverse(CharSequence rule) {
    return new StringBuilder(rule).reverse();
  }
}
