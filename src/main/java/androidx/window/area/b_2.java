/*
 * Empty final subclass of i_2 that adds no fields or behaviour.
 */
package androidx.window.area;

import androidx.window.core.h_2;

import kotlin.Metadata;

@Metadata
@h_2
public final class b_2 extends i_2 {
}
