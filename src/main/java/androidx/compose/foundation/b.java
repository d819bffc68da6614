/*
 * Packs a selector and two captured objects into one Function1, so several call sites can share
 * one class. invoke picks the target by the selector, casts the captured pair to that target's
 * types and passes its own argument last.
 */
package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.jvm.functions.Function1;

public final class b implements Function1 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The selector comes first, then the two captured values. The selector must match the types
     * stored in b and c, or the casts in invoke throw ClassCastException when it runs.
     */
    public b(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return AndroidExternalSurface_androidKt.b((Function1) this.b, (AndroidExternalSurfaceState) this.c, (Context) obj);
            case 1:
                return AbstractClickableNode.e((MutableInteractionSource) this.b, (PressInteraction.Cancel) this.c, (Throwable) obj);
            case 2:
                return BorderModifierNode.c((Path) this.b, (Brush) this.c, (ContentDrawScope) obj);
            case 3:
                return BorderModifierNode.g((Outline.Generic) this.b, (Brush) this.c, (ContentDrawScope) obj);
            // Any selector other than 0 to 3, negative ones included, falls through to this
            // branch.
            default:
                return FocusableNode.c((MutableInteractionSource) this.b, (Interaction) this.c, (Throwable) obj);
        }
    }
}
