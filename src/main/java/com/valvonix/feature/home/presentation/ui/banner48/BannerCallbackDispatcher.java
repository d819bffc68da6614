/*
 * Adapts a MutableIntState into a one-argument callback. The type chosen at construction decides
 * which of three handlers receives the state and the invoke argument, so one class serves the
 * timer and banner size changes as well as radio button selection.
 */
package com.valvonix.feature.home.presentation.ui.banner48;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.unit.IntSize;

import com.valvonix.feature.design_system.presentation.radio_button.DesignSystemRadioButtonScreenKt;
import com.valvonix.uikit.design_system.view.banner.BannerKt;

import kotlin.jvm.functions.Function1;

public final class BannerCallbackDispatcher implements Function1 {
    public final int type;
    public final MutableIntState state;

    public BannerCallbackDispatcher(MutableIntState mutableIntState, int i) {
        this.type = i;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        // Types 0 and 1 cast the argument to IntSize, while type 2 or any other value unboxes it
        // as an Integer; a mismatched argument fails with ClassCastException at the cast.
        switch (this.type) {
            case 0:
                return BonusBanner48WithTimerKt.onTimerSizeChanged(this.state, (IntSize) obj);
            case 1:
                return BannerKt.onBannerSizeChanged(this.state, (IntSize) obj);
            default:
                return DesignSystemRadioButtonScreenKt.onRadioButtonSelected(this.state, ((Integer) obj).intValue());
        }
    }
}
