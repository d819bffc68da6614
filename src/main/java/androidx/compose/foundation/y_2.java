/*
 * Defers a call on one stored Modifier.Node. invoke downcasts the node to the type its selector
 * expects and passes it to that type's static method.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class y_2 implements Function0 {
    public final int a;
    public final Modifier.Node b;

    /**
     * The node's runtime class must match the selector: 0 needs a CombinedClickableNode, 1 a
     * MarqueeModifierNode, and any other value a ScrollableAreaNode.
     */
    public y_2(int i, Modifier.Node node) {
        this.a = i;
        this.b = node;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return CombinedClickableNode.q((CombinedClickableNode) this.b);
            case 1:
                return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) this.b);
            default:
                return ScrollableAreaNode.c((ScrollableAreaNode) this.b);
        }
    }
}
