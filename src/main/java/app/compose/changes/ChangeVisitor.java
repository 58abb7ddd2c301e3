/*
 * Declares eight callbacks. Insert, remove and remember changes each get a start hook and an end
 * hook, each remember observer gets its own hook, and moves get only an end hook that takes the
 * insert change type.
 */
package app.compose.changes;

import androidx.compose.runtime.B2_2;
import androidx.compose.runtime.C_2;
import androidx.compose.runtime.Y2;

import androidx.compose.runtime.RememberObserver;

import kotlin.Metadata;

/**
 * Receiver of the remember and lifecycle callbacks raised while changes are applied.
 */
@Metadata
public interface ChangeVisitor {

    void visitInsertStart(B2_2 insertChanges);

    void visitInsertEnd(B2_2 insertChanges);

    void visitRemoveStart(Y2 removeChanges);

    void visitRemoveEnd(Y2 removeChanges);

    void visitRememberStart(C_2 rememberChanges);

    void visitObserver(RememberObserver observer);

    void visitRememberEnd(C_2 rememberChanges);


    /**
     * There is no matching move-start hook; a move reports only its end.
     */
    void visitMoveEnd(B2_2 insertChanges);
}
