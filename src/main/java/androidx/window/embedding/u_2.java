/*
 * Single-method interface mapping one t_2 value to another t_2 value.
 */
package androidx.window.embedding;

import d.e0_2;

import kotlin.Metadata;

@Metadata
@e0_2
public interface u_2 {
    t_2 a(t_2 value);
}
