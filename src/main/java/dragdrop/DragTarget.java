/*
 * Drag target contract with one required event transform and four optional lifecycle hooks.
 */
package dragdrop;

import androidx.compose.foundation.S0_2;

import kotlin.Metadata;

@Metadata
@S0_2
public interface DragTarget {
    DragEvent transform(DragEvent dragEvent);

    /**
     * Each of the four hooks defaults to doing nothing, so implementers override only the ones
     * they need.
     */
    default void onEnter() {
    }

    default void onExit() {
    }

    default void onDispose() {
    }

    default void onReset() {
    }
}
