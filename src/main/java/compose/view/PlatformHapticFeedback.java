/*
 * Maps each FeedbackType value to an integer code and passes that code, with the stored View, to
 * j0_2.F. The mapping is a chain of FeedbackType.areEqual checks against the Companion's getters,
 * tested in order, and a type matching none of them yields -1.
 */
package compose.view;

import android.view.View;

import androidx.compose.runtime.internal.M_2;
import androidx.core.view.j0_2;

import kotlin.Metadata;

@Metadata
@M_2
public final class PlatformHapticFeedback implements HapticFeedback {

    public final View view;

    public PlatformHapticFeedback(View view) {
        this.view = view;
    }

    @Override // compose.view.HapticFeedback
    public void performHapticFeedback(int type) {
        // Platform constant for the given type, or -1 when the type is not known
        int code;
        FeedbackType.Companion companion = FeedbackType.Companion;
        // For example, a type equal to the Companion's getConfirm() yields 16; if two getters
        // returned the same value, the earlier branch would win.
        if (FeedbackType.areEqual(type, companion.getConfirm())) {
            code = 16;
        } else if (FeedbackType.areEqual(type, companion.getContextClick())) {
            code = 6;
        } else if (FeedbackType.areEqual(type, companion.getGestureEnd())) {
            code = 13;
        } else if (FeedbackType.areEqual(type, companion.getGestureThresholdActivate())) {
            code = 23;
        } else if (FeedbackType.areEqual(type, companion.getKeyboardTap())) {
            code = 3;
        } else if (FeedbackType.areEqual(type, companion.getLongPress())) {
            code = 0;
        } else if (FeedbackType.areEqual(type, companion.getReject())) {
            code = 17;
        } else if (FeedbackType.areEqual(type, companion.getSegmentFrequentTick())) {
            code = 27;
        } else if (FeedbackType.areEqual(type, companion.getSegmentTick())) {
            code = 26;
        } else if (FeedbackType.areEqual(type, companion.getTextHandleMove())) {
            code = 9;
        } else if (FeedbackType.areEqual(type, companion.getToggleOff())) {
            code = 22;
        } else {
            // The last two known types are folded into one conditional, and anything else falls
            // through to -1.
            code = FeedbackType.areEqual(type, companion.getToggleOn()) ? 21 : FeedbackType.areEqual(type, companion.getVirtualKey()) ? 1 : -1;
        }
        // The -1 code is passed on like any other.
        j0_2.F(this.view, code);
    }
}
