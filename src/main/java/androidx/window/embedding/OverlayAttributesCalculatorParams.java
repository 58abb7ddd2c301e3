/*
 * Bundles the inputs for overlay attribute calculation: parent window metrics, layout info and
 * configuration, an overlay tag and default attributes. Each is a public mutable field with no
 * constructor or checks.
 */
package androidx.window.embedding;

import android.content.res.Configuration;

import d.e0_2;

import kotlin.Metadata;

@Metadata
@e0_2
public final class OverlayAttributesCalculatorParams {

    public D_2 defaultOverlayAttributes;

    public Configuration parentConfiguration;

    public androidx.window.layout.v_2 parentWindowLayoutInfo;

    public androidx.window.layout.w_2 parentWindowMetrics;

    public String overlayTag;

    /**
     * Concatenating OverlayAttributesCalculatorParams.class prints
     * "class androidx.window.embedding.OverlayAttributesCalculatorParams", not the simple name.
     * Unassigned public fields print as "null".
     */
    @Override
    public String toString() {
        // Fields print in a different order from their declaration, starting with
        // parentWindowMetrics and ending with defaultOverlayAttributes.
        return OverlayAttributesCalculatorParams.class + ":{parentWindowMetrics=" + this.parentWindowMetrics + "parentConfiguration=" + this.parentConfiguration + "parentWindowLayoutInfo=" + this.parentWindowLayoutInfo + "overlayTag=" + this.overlayTag + "defaultOverlayAttributes=" + this.defaultOverlayAttributes;
    }
}
