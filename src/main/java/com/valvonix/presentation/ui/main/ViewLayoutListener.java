/*
 * Acts as one global-layout listener for five separate reactions to a layout pass, chosen by kind:
 * a MainView soft-mode update, the Firebase Performance and Sentry FirstDrawDoneListener classes,
 * an IME height written into a MutableIntState, and a keyboard state written into a MutableState.
 * On each callback the stored view and the target, cast to the type the chosen branch needs, are
 * passed on.
 */
package com.valvonix.presentation.ui.main;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.valvonix.feature.common.core.ext.ModifierKt;
import com.valvonix.uikit.utils.KeyboardAsMutableStateKt;
import com.google.firebase.perf.util.FirstDrawDoneListener;

public final class ViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View view;
    public final Object target;

    public ViewLayoutListener(View view2, Object target, int i) {
        this.kind = i;
        this.view = view2;
        this.target = target;
    }

    /**
     * Fills the same fields as the other constructor with the draw listener taken first; kinds 1
     * and 2 are the branches that cast target to a FirstDrawDoneListener type.
     */
    public ViewLayoutListener(ViewTreeObserver.OnDrawListener onDrawListener, View view2, int i) {
        this.kind = i;
        this.target = onDrawListener;
        this.view = view2;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                MainView.onSoftModeLayoutChanged(this.view, (MainView) this.target);
                return;
            case 1:
                FirstDrawDoneListener.a((FirstDrawDoneListener) this.target, this.view);
                return;
            case 2:
                io.sentry.android.core.internal.util.FirstDrawDoneListener.a((io.sentry.android.core.internal.util.FirstDrawDoneListener) this.target, this.view);
                return;
            case 3:
                ModifierKt.updateImeHeight(this.view, (MutableIntState) this.target);
                return;
            // Kind 4, any larger kind and any negative kind all reach this keyboard-state branch.
            default:
                KeyboardAsMutableStateKt.updateKeyboardState(this.view, (MutableState) this.target);
                return;
        }
    }
}
