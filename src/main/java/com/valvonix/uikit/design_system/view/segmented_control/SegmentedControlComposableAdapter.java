/*
 * Lets a single class act as the restart lambda for thirty composables across the design system,
 * list containers, web view and feature screens. Each instance captures one int and a kind. invoke
 * forwards that int, the Composer and the Integer argument to the function the kind selects.
 * Because the target is chosen only by kind, adding a composable means adding a case, and a wrong
 * kind silently runs a different screen.
 */
package com.valvonix.uikit.design_system.view.segmented_control;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreenKt;
import com.valvonix.feature.design_system.presentation.font.DesignSystemFontScreenKt;
import com.valvonix.feature.design_system.presentation.input.DesignSystemInputScreenKt;
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenKt;
import com.valvonix.feature.design_system.presentation.navbar.DesignSystemNavBarScreenKt;
import com.valvonix.feature.design_system.presentation.phone_drop_down.DesignSystemPhoneDropDownScreenKt;
import com.valvonix.feature.design_system.presentation.radio_button.DesignSystemRadioButtonScreenKt;
import com.valvonix.feature.payment_methods.view.components.tabFinance.TabFinanceKt;
import com.valvonix.uikit.design_system.view.banner.view.PeriodLineWithValuesKt;
import com.valvonix.uikit.design_system.view.status_block.LoadStatusBlockKt;
import com.valvonix.uikit.design_system.view.status_block.SkeletonStatusBlockKt;
import com.valvonix.uikit.design_system.view.switch_.SwitchKt;
import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCorner2Kt;
import com.valvonix.uikit.view.list.item.LazyListItemContainerWithRoundedCornerKt;
import com.valvonix.webview.presentation.webview.WebViewScreenKt;

import kotlin.jvm.functions.Function2;

// Recomposition callback capturing a single int; kind selects the composable
// that is restarted with it.
public final class SegmentedControlComposableAdapter implements Function2 {
    /**
     * Selects the target: 0 to 28 each map to their own case, and every other value, including
     * negatives, runs updateScreen of the radio button screen.
     */
    public final int kind;
    /**
     * Passed unchanged as the first argument to whichever target is chosen; this class never reads
     * or alters it.
     */
    public final int value;

    /**
     * Arguments arrive as value first and kind second, but the fields are assigned the other way
     * round. Swapping them at a call site picks a different target with no error.
     */
    public SegmentedControlComposableAdapter(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Grouped by file: 0 to 1 segmented control, 2 to 3 status blocks, 4 switch, 5 to 7 and 8
        // to 10 the two rounded-corner list containers, 11 web view, 12 to 14 font screen, 15 to
        // 16 period line. Then 17 to 19 input screen, 20 main screen, 21 to 22 nav bar, 23 active
        // session error, 24 to 26 phone drop-down, 27 finance tab, 28 and default radio button.
        // For example, kind 13 with value 5 calls restartTestDesignSystemFontScreen(5, composer,
        // flags).
        switch (kind) {
            case 0:
                // In every branch p1 must be a Composer and p2 an Integer; any other type fails
                // with ClassCastException at the cast, before the target runs.
                return SegmentedControlKt.recomposeSegmentedControl(value, (Composer) p1, (Integer) p2);
            case 1:
                return SegmentedControlKt.recomposeSegmentedControlItem(value, (Composer) p1, (Integer) p2);
            case 2:
                return LoadStatusBlockKt.recomposeLoadStatusBlock(value, (Composer) p1, (Integer) p2);
            case 3:
                return SkeletonStatusBlockKt.recomposeSkeletonStatusBlock(value, (Composer) p1, (Integer) p2);
            case 4:
                return SwitchKt.recomposeSwitch(value, (Composer) p1, (Integer) p2);
            case 5:
                return LazyListItemContainerWithRoundedCorner2Kt.recomposeContainer(value, (Composer) p1, (Integer) p2);
            case 6:
                return LazyListItemContainerWithRoundedCorner2Kt.recomposeContainerPreview(value, (Composer) p1, (Integer) p2);
            case 7:
                return LazyListItemContainerWithRoundedCorner2Kt.recomposeContainerItem(value, (Composer) p1, (Integer) p2);
            case 8:
                return LazyListItemContainerWithRoundedCornerKt.recomposeRoundedContainer(value, (Composer) p1, (Integer) p2);
            case 9:
                return LazyListItemContainerWithRoundedCornerKt.recomposeRoundedContainerPreview(value, (Composer) p1, (Integer) p2);
            case 10:
                return LazyListItemContainerWithRoundedCornerKt.recomposeRoundedContainerItem(value, (Composer) p1, (Integer) p2);
            case 11:
                return WebViewScreenKt.recomposeWebViewScreen(value, (Composer) p1, (Integer) p2);
            case 12:
                return DesignSystemFontScreenKt.restartDesignSystemFontScreen(value, (Composer) p1, (Integer) p2);
            case 13:
                return DesignSystemFontScreenKt.restartTestDesignSystemFontScreen(value, (Composer) p1, (Integer) p2);
            case 14:
                return DesignSystemFontScreenKt.restartDesignSystemFontScreenInner(value, (Composer) p1, (Integer) p2);
            case 15:
                return PeriodLineWithValuesKt.recomposePeriodLine(value, (Composer) p1, (Integer) p2);
            case 16:
                return PeriodLineWithValuesKt.recomposePeriodLineValues(value, (Composer) p1, (Integer) p2);
            case 17:
                return DesignSystemInputScreenKt.screenRecompose(value, (Composer) p1, (Integer) p2);
            case 18:
                return DesignSystemInputScreenKt.testScreenRecompose(value, (Composer) p1, (Integer) p2);
            case 19:
                return DesignSystemInputScreenKt.innerScreenRecompose(value, (Composer) p1, (Integer) p2);
            case 20:
                return DesignSystemMainScreenKt.mainScreenRecompose(value, (Composer) p1, (Integer) p2);
            case 21:
                return DesignSystemNavBarScreenKt.recomposeNavBarInner(value, (Composer) p1, (Integer) p2);
            case 22:
                return DesignSystemNavBarScreenKt.recomposeNavBar(value, (Composer) p1, (Integer) p2);
            case 23:
                return ActiveSessionErrorScreenKt.renderScreen(value, (Composer) p1, (Integer) p2);
            case 24:
                return DesignSystemPhoneDropDownScreenKt.recomposeScreen(value, (Composer) p1, (Integer) p2);
            case 25:
                return DesignSystemPhoneDropDownScreenKt.recomposeTestScreen(value, (Composer) p1, (Integer) p2);
            case 26:
                return DesignSystemPhoneDropDownScreenKt.recomposeInnerScreen(value, (Composer) p1, (Integer) p2);
            case 27:
                return TabFinanceKt.invokePreview(value, (Composer) p1, (Integer) p2);
            case 28:
                return DesignSystemRadioButtonScreenKt.updateTestScreen(value, (Composer) p1, (Integer) p2);
            // Reached for kind 29 and for any value outside 0 to 28, so an out-of-range kind is
            // never rejected.
            default:
                return DesignSystemRadioButtonScreenKt.updateScreen(value, (Composer) p1, (Integer) p2);
        }
    }
}
