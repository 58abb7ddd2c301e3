/*
 * A modifier node that owns a drag-and-drop target, publishes it to other nodes as a
 * modifier-local value, and hands a node built from that target to P2. The constructor sets things
 * up in order: it creates the target with this node, builds the locals map pairing f_2.c() with
 * that target, then passes P2 the result of h_2.b with a callback that routes each event through
 * handleDrop. The modifier field stays mutable, so setModifier can swap it after construction.
 */
package dragdrop;

import androidx.compose.foundation.content.internal.f_2;
import androidx.compose.runtime.internal.M_2;
import androidx.compose.ui.modifier.j_2;
import androidx.compose.ui.modifier.k_2;
import androidx.compose.ui.modifier.l_2;
import androidx.compose.ui.node.m_2;

import kotlin.Metadata;
import kotlin.TuplesKt;
import kotlin.Unit;

@M_2
@Metadata
public final class DragAndDropModifierNode extends m_2 implements k_2, androidx.compose.ui.node.h_2 {
    public DragTarget modifier;

    public final androidx.compose.foundation.content.internal.c_2 dragAndDropTarget;

    public final j_2 modifierLocals;

    public DragAndDropModifierNode(DragTarget modifier) {
        this.modifier = modifier;
        this.dragAndDropTarget = new androidx.compose.foundation.content.internal.b_2(this);
        // This line must run after the target is assigned, or the map would pair the key with
        // null.
        this.modifierLocals = l_2.b(TuplesKt.to(f_2.c(), this.dragAndDropTarget));
        // This local alias is what the callback lambda captures.
        DragAndDropModifierNode node = this;
        P2(androidx.compose.foundation.content.internal.h_2.b(this.dragAndDropTarget, event -> handleDrop(node, event)));
    }

    /**
     * Passes the node and event on to a_2.b, then returns Unit.INSTANCE, which the callback's
     * Kotlin function type needs as its result.
     */
    public static final Unit handleDrop(DragAndDropModifierNode node, androidx.compose.ui.draganddrop.c_2 event) {
        androidx.compose.foundation.content.internal.a_2.b(node, event);
        return Unit.INSTANCE;
    }

    public final DragTarget getModifier() {
        return this.modifier;
    }

    public final void setModifier(DragTarget value) {
        this.modifier = value;
    }

    @Override
    public j_2 y1() {
        // Returns the map built once in the constructor, so every call gives back the same
        // instance.
        return this.modifierLocals;
    }
}
