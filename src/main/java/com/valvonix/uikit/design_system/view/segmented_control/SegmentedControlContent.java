/*
 * Keeps a column scope, a segmented control ui state, a pager state and a changed-flags int, so
 * one class can restart either of two SegmentedControlKt composables. Kind 0 selects the content
 * body and any other kind the pager body. Both receive the four captures followed by the Composer
 * and Integer passed to invoke.
 */
package com.valvonix.uikit.design_system.view.segmented_control;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.valvonix.uikit.design_system.view.segmented_control.state.SegmentedControlUiState;
import com.google.accompanist.pager.PagerState;

import kotlin.jvm.functions.Function2;

// Recomposition callback for segmented control content; kind selects which
// SegmentedControlKt body receives the captured scope, state and pager state.
public final class SegmentedControlContent implements Function2 {
    public final int kind;
    public final ColumnScope scope;
    public final SegmentedControlUiState state;
    public final PagerState pagerState;
    /**
     * Forwarded unchanged next to the Integer that arrives at invoke time; the two are never
     * combined here.
     */
    public final int changed;

    /**
     * kind comes last in the constructor but is stored first; the other captures are passed to the
     * target in the order they are declared.
     */
    public SegmentedControlContent(ColumnScope scope, SegmentedControlUiState state, PagerState pagerState, int changed, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.state = state;
        this.pagerState = pagerState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return SegmentedControlKt.recomposeSegmentedControlContent(scope, state, pagerState, changed, (Composer) p1, (Integer) p2);
            default:
                return SegmentedControlKt.recomposeSegmentedControlPager(scope, state, pagerState, changed, (Composer) p1, (Integer) p2);
        }
    }
}
