/*
 * Adapts one-argument calls into a Function1 that captures nothing. The int chosen at construction
 * picks which static target gets the argument, after the argument is cast to that target's
 * parameter type.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class b0 implements Function1 {
    public final int a;

    /**
     * The selector is the only state, so two instances built with the same value behave alike.
     */
    public b0(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) obj);
            case 1:
                return MagnifierNode$onAttach$1.a((Long) obj);
            case 2:
                return AndroidExternalSurface_androidKt.f((SurfaceView) obj);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) obj);
            case 4:
                return AndroidExternalSurface_androidKt.a((TextureView) obj);
            case 5:
                return BorderKt.b((ContentDrawScope) obj);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) obj);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) obj);
            // Selectors 8 and above, and any negative value, reach ScrollState.d, so the argument
            // must then be an Integer.
            default:
                return ScrollState.d((Integer) obj);
        }
    }
}
