/*
 * Serves as a draw callback that takes a DrawScope and delegates drawing to one of two functions.
 * The constructor used decides which function runs. Both constructors share the $uiState$delegate
 * field, which is cast back to its matching type on each draw, while $iconColor is passed through
 * unchanged.
 */
package com.valvonix.tooltip.presentation.tooltip;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.valvonix.bottomseetsislamictoplug.view.components.HolderLineAnimKt;

import kotlin.jvm.functions.Function1;

public final class TooltipDrawLambda implements Function1 {
    public final long $iconColor;
    public final Object $uiState$delegate;
    public final int kind;

    /**
     * Sets kind to 0, so invoke casts the stored object to TooltipScreenUiState and calls
     * drawTooltipPath.
     */
    public TooltipDrawLambda(TooltipScreenUiState tooltipScreenUiState, long j) {
        this.kind = 0;
        this.$uiState$delegate = tooltipScreenUiState;
        this.$iconColor = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TooltipScreenKt.drawTooltipPath((TooltipScreenUiState) this.$uiState$delegate, this.$iconColor, (DrawScope) obj);
            default:
                State state = (State) this.$uiState$delegate;
                DrawScope drawScope = (DrawScope) obj;
                return HolderLineAnimKt.drawHolderLinePath(this.$iconColor, state, drawScope);
        }
    }

    /**
     * Sets kind to 1, so the stored object is read as a Compose State and the long goes first to
     * drawHolderLinePath.
     */
    public TooltipDrawLambda(long j, State state) {
        this.kind = 1;
        this.$iconColor = j;
        this.$uiState$delegate = state;
    }
}
