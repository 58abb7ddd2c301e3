package compose.view;

import kotlin.Metadata;

@Metadata
public interface HapticFeedback {
    /**
     * PlatformHapticFeedback compares type against the FeedbackType getters.
     */
    void performHapticFeedback(int type);
}
