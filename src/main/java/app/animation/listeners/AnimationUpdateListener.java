/*
 * Routes a ValueAnimator's per-frame updates to one of five static handlers, picked by a kind
 * fixed at construction. The stored target and the animator are passed together, so one listener
 * class serves several animated views and drawables.
 */
package app.animation.listeners;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;
import com.ixvevio.charting.visuals.animations.AnimationsHelper;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.sdk.getidlib.ui.view.customViews.RecordButton;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Its runtime type must match kind: RecordButton for 0, ClippableRoundedCornerLayout for 1,
     * DrawerLayout for 2, DeterminateDrawable for 3 and IRenderableSeries otherwise. A mismatch
     * throws ClassCastException on the first frame.
     */
    public final Object target;
    public final int kind;

    public AnimationUpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                RecordButton.a((RecordButton) obj, valueAnimator);
                return;
            case 1:
                MaterialMainContainerBackHelper.e((ClippableRoundedCornerLayout) obj, valueAnimator);
                return;
            case 2:
                DrawerLayoutUtils.a((DrawerLayout) obj, valueAnimator);
                return;
            case 3:
                DeterminateDrawable.i((DeterminateDrawable) obj, valueAnimator);
                return;
            // Any kind above 3, and any negative kind, goes to the chart-series handler.
            default:
                AnimationsHelper.b((IRenderableSeries) obj, valueAnimator);
                return;
        }
    }
}
