/*
 * Wraps one of thirty single-argument static functions as a Function1, chosen by an integer fixed
 * when the object is built. Each invoke casts its argument to the type the chosen function takes
 * and returns that function's result. Because the selector is the only field, one instance can be
 * shared and called any number of times.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    /**
     * Selector read by invoke. Values 0 to 28 have their own branch, and any other value uses the
     * default branch.
     */
    public final int a;

    /**
     * The selector is stored without a range check, so an unexpected value quietly selects the
     * default branch rather than failing here.
     */
    public c(int i) {
        this.a = i;
    }

    @Override
    public Object invoke(Object obj) {
        // Only the argument's type is fixed by the selector. A value of another type raises a
        // ClassCastException in that branch before the target function runs.
        switch (this.a) {
            case 0:
                return AnimationKt.b((AnimationVector) obj);
            case 1:
                return AnimationKt.a((AnimationVector) obj);
            case 2:
                return SuspendAnimationKt.f((AnimationScope) obj);
            case 3:
                return SuspendAnimationKt.i((AnimationScope) obj);
            case 4:
                return SuspendAnimationKt.b((AnimationScope) obj);
            case 5:
                return TransitionKt.d((SeekableTransitionState) obj);
            case 6:
                return TransitionKt.c((Function0) obj);
            case 7:
                // For example, new c(7).invoke(1.5f) casts the boxed Float and calls
                // VectorConvertersKt.e with it. Handing an Integer to the same instance would fail
                // at the cast, because case 8 is the one that takes Integer.
                return VectorConvertersKt.e((Float) obj);
            case 8:
                return VectorConvertersKt.l((Integer) obj);
            case 9:
                return VectorConvertersKt.f((AnimationVector1D) obj);
            case 10:
                return VectorConvertersKt.b((Dp) obj);
            case 11:
                return VectorConvertersKt.d((AnimationVector1D) obj);
            case 12:
                return VectorConvertersKt.g((DpOffset) obj);
            case 13:
                return VectorConvertersKt.i((AnimationVector2D) obj);
            case 14:
                return VectorConvertersKt.c((Size) obj);
            case 15:
                return VectorConvertersKt.o((AnimationVector2D) obj);
            case 16:
                return VectorConvertersKt.p((Offset) obj);
            case 17:
                return VectorConvertersKt.n((AnimationVector2D) obj);
            case 18:
                return VectorConvertersKt.k((IntOffset) obj);
            case 19:
                return VectorConvertersKt.m((AnimationVector2D) obj);
            case 20:
                return VectorConvertersKt.a((IntSize) obj);
            case 21:
                return VectorConvertersKt.h((AnimationVector2D) obj);
            case 22:
                return VectorConvertersKt.r((Rect) obj);
            case 23:
                return VectorConvertersKt.q((AnimationVector4D) obj);
            case 24:
                return VectorConvertersKt.j((AnimationVector1D) obj);
            case 25:
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) obj);
            case 26:
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope) obj);
            case 27:
                return LazyListMeasureKt.a((Placeable.PlacementScope) obj);
            case 28:
                return LazyListScope.a((Integer) obj);
            default:
                // Covers 29 and every other value outside 0 to 28, so the argument must be a List
                // here.
                return LazyListState.a((List) obj);
        }
    }
}
