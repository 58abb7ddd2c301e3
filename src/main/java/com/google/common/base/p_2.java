/*
 * Single-method interface mapping one o_2 value to another.
 */
package com.google.common.base;

import d.e0_2;

import kotlin.Metadata;

@Metadata
@e0_2
public interface p_2 {
    o_2 a(o_2 value);
}
