package compose.view;

import kotlin.Metadata;

@Metadata
public interface ImeActionHandler {
    /**
     * ImeActionBridge compares type against the FeedbackType getters.
     */
    void onImeAction(int type);
}
