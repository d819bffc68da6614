/*
 * Wraps an int, stored as dirty, in a two-argument Kotlin function that receives a Composer and a
 * boxed int. invoke passes dirty, the composer and the unboxed int to one of thirty recompose
 * functions spread over the chart, common and design-system screens. The variant field, set once
 * in the constructor, is the only selector, so one class serves many call sites and each instance
 * is bound to a single target. Neither field changes after construction, so every call on an
 * instance reaches the same function with the same dirty value.
 */
package com.valvonix.feature.chart.presentation.ui.example;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarKt;
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsBottomSheetKt;
import com.valvonix.feature.common.presentation.ui.contactus.ContactUsViewKt;
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockKt;
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreenKt;
import com.valvonix.feature.design_system.presentation.check_box.DesignSystemCheckBoxScreenKt;
import com.valvonix.feature.design_system.presentation.snackbar.DesignSystemSnackbarScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAlertScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAvatarScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemBadgeScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCardScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCounterScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemIndexBarScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemSegmentControlScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenPreviewDispatcher implements Function2 {
    /**
     * Selects the target in invoke: values 0 to 28 map to their own cases, and every other value,
     * including negative ones, reaches recomposeSegmentControlScreen.
     */
    public final int variant;
    /**
     * Passed unchanged as the first argument of whichever function the variant selects; this class
     * never reads or alters it.
     */
    public final int dirty;

    /**
     * The parameters come in the order dirty then variant, the reverse of the field order, so
     * swapping the two int arguments at a call site still compiles but sends the call to the wrong
     * screen or passes the wrong value.
     */
    public ScreenPreviewDispatcher(int dirty, int variant) {
        this.variant = variant;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        // If the second argument is null, unboxing throws NullPointerException; if it is not an
        // Integer, the cast throws ClassCastException. Either failure happens before any target
        // runs.
        int intValue = (Integer) o1;
        // Cases are grouped by file: for example, 8, 9 and 10 reach the snackbar screen, content
        // and preview functions, and from 11 on each design-system file takes three numbers in the
        // same screen, content, preview order. Renumbering a case therefore silently reroutes
        // existing call sites.
        switch (variant) {
            case 0:
                return ChartExampleScreenKt.recomposeScreen$lambda$0(dirty, composer, intValue);
            case 1:
                return ChartExampleScreenKt.recomposeScreenContent(dirty, composer, intValue);
            case 2:
                return BottomNavBarKt.recomposeBottomNavBar(dirty, composer, intValue);
            case 3:
                return RateUsBottomSheetKt.recomposeRateUsBottomSheet(dirty, composer, intValue);
            case 4:
                return ContactUsViewKt.recomposeContactUsView(dirty, composer, intValue);
            case 5:
                return PinBlockKt.recomposePinBlock(dirty, composer, intValue);
            case 6:
                return Chat2DeskScreenKt.recomposeChat2DeskScreen(dirty, composer, intValue);
            case 7:
                return DesignSystemCheckBoxScreenKt.recomposeCheckBoxScreen(dirty, composer, intValue);
            case 8:
                return DesignSystemSnackbarScreenKt.recomposeSnackbarScreen(dirty, composer, intValue);
            case 9:
                return DesignSystemSnackbarScreenKt.recomposeSnackbarContent(dirty, composer, intValue);
            case 10:
                return DesignSystemSnackbarScreenKt.recomposeSnackbarPreview(dirty, composer, intValue);
            case 11:
                return DesignSystemAlertScreenKt.recomposeAlertScreen(dirty, composer, intValue);
            case 12:
                return DesignSystemAlertScreenKt.recomposeAlertContent(dirty, composer, intValue);
            case 13:
                return DesignSystemAlertScreenKt.recomposeAlertPreview(dirty, composer, intValue);
            case 14:
                return DesignSystemAvatarScreenKt.recomposeAvatarScreen(dirty, composer, intValue);
            case 15:
                return DesignSystemAvatarScreenKt.recomposeAvatarContent(dirty, composer, intValue);
            case 16:
                return DesignSystemAvatarScreenKt.recomposeAvatarPreview(dirty, composer, intValue);
            case 17:
                return DesignSystemBadgeScreenKt.recomposeBadgeScreen(dirty, composer, intValue);
            case 18:
                return DesignSystemBadgeScreenKt.recomposeBadgeContent(dirty, composer, intValue);
            case 19:
                return DesignSystemBadgeScreenKt.recomposeBadgePreview(dirty, composer, intValue);
            case 20:
                return DesignSystemCardScreenKt.recomposeCardScreen(dirty, composer, intValue);
            case 21:
                return DesignSystemCardScreenKt.recomposeCardContent(dirty, composer, intValue);
            case 22:
                return DesignSystemCardScreenKt.recomposeCardPreview(dirty, composer, intValue);
            case 23:
                return DesignSystemCounterScreenKt.recomposeCounterScreen(dirty, composer, intValue);
            case 24:
                return DesignSystemCounterScreenKt.recomposeCounterContent(dirty, composer, intValue);
            case 25:
                return DesignSystemCounterScreenKt.recomposeCounterPreview(dirty, composer, intValue);
            case 26:
                return DesignSystemIndexBarScreenKt.recomposeIndexBarScreen(dirty, composer, intValue);
            case 27:
                return DesignSystemIndexBarScreenKt.recomposeIndexBarContent(dirty, composer, intValue);
            case 28:
                return DesignSystemIndexBarScreenKt.recomposeIndexBarPreview(dirty, composer, intValue);
            // Handles both variant 29 and any out-of-range value, so a wrong variant renders the
            // segment-control screen instead of failing.
            default:
                return DesignSystemSegmentControlScreenKt.recomposeSegmentControlScreen(dirty, composer, intValue);
        }
    }
}
