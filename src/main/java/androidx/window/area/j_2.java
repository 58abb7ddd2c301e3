/*
 * Empty marker interface; a_2 in this package implements it.
 */
package androidx.window.area;

import androidx.window.core.h_2;

import d.e0_2;

import kotlin.Metadata;

@Metadata
@h_2
@e0_2
public interface j_2 {
}
