/*
 * Implements every ChangeVisitor callback by calling one shared method that passes a fixed message
 * about the applier phase, whatever change list or observer it receives. No argument is ever read,
 * so null or any other value leads to the same call. The object holds no state, which is why one
 * shared instance is exposed.
 */
package app.compose.changes;

import androidx.compose.runtime.B2_2;
import androidx.compose.runtime.C_2;
import androidx.compose.runtime.J_2;
import androidx.compose.runtime.Y2;
import androidx.compose.runtime.internal.M_2;

import androidx.compose.runtime.RememberObserver;

import kotlin.Metadata;

@Metadata
@M_2
/**
 * ChangeVisitor that reports an error on every call, since it is used outside of the applier phase.
 */
public final class ApplierPhaseGuard implements ChangeVisitor {

    /**
     * Stateless, so this single instance can be reused wherever a visitor is needed outside the
     * applier phase.
     */
    public static final ApplierPhaseGuard INSTANCE = new ApplierPhaseGuard();

    @Override
    public void visitInsertStart(B2_2 insertChanges) {
        failOutsideApplier();
    }

    @Override
    public void visitInsertEnd(B2_2 insertChanges) {
        failOutsideApplier();
    }

    @Override
    public void visitRemoveStart(Y2 removeChanges) {
        failOutsideApplier();
    }

    @Override
    public void visitRemoveEnd(Y2 removeChanges) {
        failOutsideApplier();
    }

    @Override
    public void visitRememberStart(C_2 rememberChanges) {
        failOutsideApplier();
    }

    @Override
    public void visitObserver(RememberObserver observer) {
        failOutsideApplier();
    }

    @Override
    public void visitRememberEnd(C_2 rememberChanges) {
        failOutsideApplier();
    }


    @Override
    public void visitMoveEnd(B2_2 insertChanges) {
        failOutsideApplier();
    }

    /**
     * Every callback above ends here, so changing how misuse is reported means editing only this
     * method.
     */
    public final void failOutsideApplier() {
        J_2.b("ChangeList cannot call the RememberManager when executing pending changes outside of the applier phase.");
    }
}
