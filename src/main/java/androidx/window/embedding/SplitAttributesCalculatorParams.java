/*
 * Plain mutable holder grouping window metrics, configuration, layout info, default split
 * attributes, a constraints flag and a tag; toString prints them all.
 */
package androidx.window.embedding;

import android.content.res.Configuration;

import kotlin.Metadata;

@Metadata
public final class SplitAttributesCalculatorParams {
    public boolean areDefaultConstraintsSatisfied;

    public T_2 defaultSplitAttributes;

    public Configuration configuration;
    public String tag;

    public androidx.window.layout.v_2 windowLayoutInfo;

    public androidx.window.layout.w_2 windowMetrics;

    /**
     * Fields print in a fixed order that differs from declaration order, and null fields appear as
     * null.
     */
    @Override
    public String toString() {
        return SplitAttributesCalculatorParams.class.getSimpleName() + ":{windowMetrics=" + this.windowMetrics + ", configuration=" + this.configuration + ", windowLayoutInfo=" + this.windowLayoutInfo + ", defaultSplitAttributes=" + this.defaultSplitAttributes + ", areDefaultConstraintsSatisfied=" + this.areDefaultConstraintsSatisfied + ", tag=" + this.tag + '}';
    }
}
