/*
 * Single-method interface transforming one z_2 value into another.
 */
package com.google.common.base;

import d.e0_2;

import kotlin.Metadata;

@Metadata
@e0_2
public interface B_2 {
    z_2 a(z_2 value);
}
