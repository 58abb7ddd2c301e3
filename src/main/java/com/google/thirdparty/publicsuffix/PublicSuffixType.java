/*
 * Two suffix kinds, each tagged with a primary and a secondary code character. fromCode scans
 * values() in declaration order and returns the first kind whose code matches, e.g. '?' gives
 * REGISTRY; any other character throws IllegalArgumentException.
 */
package com.google.thirdparty.publicsuffix;

/**
 * Public suffix type enum.
 */
@com.google.common.annotations.a_2
@com.google.common.annotations.b_2
public enum PublicSuffixType {
  PRIVATE(':', ','),
  REGISTRY('!', '?');

  public final char o;
  public final char p;

  private PublicSuffixType(char primaryCode, char secondaryCode) {
    this.o = primaryCode;
    this.p = secondaryCode;
  }

  public static PublicSuffixType fromCode(char code) {
    for (PublicSuffixType value : values()) {
      if (value.c() == code || value.d() == code) {
        return value;
      }
    }
    throw new IllegalArgumentException("No enum corresponding to given code: " + code);
  }

  public char c() {
    return o;
  }

  public char d() {
    return p;
  }
}
