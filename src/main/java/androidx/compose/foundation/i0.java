/*
 * Captures an object and two ints for a Function1 whose argument is a placement scope when the
 * selector is 0, and a ParagraphInfo for any other selector.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.MultiParagraph;
import androidx.compose.ui.text.ParagraphInfo;

import kotlin.jvm.functions.Function1;

public final class i0 implements Function1 {
    public final int a;
    public final int c;
    public final int b;
    public final Object d;

    /**
     * The selector is the third parameter and the object the fourth. For example, i0(3, 7, 0, p)
     * stores a=0, b=3, c=7, d=p, so invoke calls ScrollNode.c(p, 3, 7, scope).
     */
    public i0(int i, int i2, int i3, Object obj) {
        this.a = i3;
        this.d = obj;
        this.b = i;
        this.c = i2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ScrollNode.c((Placeable) this.d, this.b, this.c, (Placeable.PlacementScope) obj);
            default:
                return MultiParagraph.a((Path) this.d, this.b, this.c, (ParagraphInfo) obj);
        }
    }
}
