/*
 * Gathers parameterless composable bodies from many screens' ComposableSingletons holders, plus
 * one Context callback, behind a single two-argument function type. The constructor's index is its
 * only state. invoke switches on that index, forwards its two arguments to the matching static
 * method and returns whatever that method returns. Most cases cast the first argument to Composer
 * and the second to Integer, but case 16 expects a String and a Context. The instance carries no
 * captured data, so two instances built with the same index behave identically.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.aianalytics.presentation.ui.symbol.ComposableSingletons$SelectSymbolScreenKt;
import com.valvonix.feature.blocked_user.presentation.ui.ComposableSingletons$BlockUserActivityKt;
import com.valvonix.feature.blocked_user.presentation.ui.ComposableSingletons$BlockerUserScreenKt;
import com.valvonix.feature.chart.presentation.ui.example.ComposableSingletons$ChartExampleScreenKt;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.ComposableSingletons$BottomNavBarKt;
import com.valvonix.feature.common.presentation.ui.contactus.ComposableSingletons$ContactUsViewKt;
import com.valvonix.feature.common.presentation.ui.pin_block.ComposableSingletons$PinBlockKt;
import com.valvonix.feature.design_system.presentation.check_box.ComposableSingletons$DesignSystemCheckBoxScreenKt;
import com.valvonix.feature.design_system.presentation.snackbar.ComposableSingletons$DesignSystemSnackbarScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.ComposableSingletons$DesignSystemAlertScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.ComposableSingletons$DesignSystemAvatarScreenKt;
import com.valvonix.feature.design_system.presentation.switch_.ComposableSingletons$DesignSystemBadgeScreenKt;

import kotlin.jvm.functions.Function2;

// Shared lambda class; index selects which body runs.
public final class ComposableSingletonsFunction2 implements Function2 {
    /**
     * Picks the target in invoke; it is read on every call and never changed after construction.
     */
    public final int index;

    public ComposableSingletonsFunction2(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Cases 0 to 28 map to fixed targets. Every other value, including 29, negatives and large
        // numbers, falls to the default badge call. Java rejects a duplicate case label at compile
        // time, so a new case needs an unused index.
        switch (this.index) {
            case 0:
                return ComposableSingletons$AiAnalyticsScreenKt.renderSurfacePreview((Composer) p1, (Integer) p2);
            case 1:
                // Cases 1 and 2 both go to the select-symbol holder and differ only in which of
                // its two methods runs.
                return ComposableSingletons$SelectSymbolScreenKt.invokeScreenPreview((Composer) p1, (Integer) p2);
            case 2:
                return ComposableSingletons$SelectSymbolScreenKt.invokeSurfacePreview((Composer) p1, (Integer) p2);
            case 3:
                // Indices 3 and 4 belong to the block-user activity holder, and 5 to 7 to the
                // blocker-user screen holder.
                return ComposableSingletons$BlockUserActivityKt.renderBlockUserActivityPreview((Composer) p1, (Integer) p2);
            case 4:
                return ComposableSingletons$BlockUserActivityKt.renderBlockUserActivitySurface((Composer) p1, (Integer) p2);
            case 5:
                return ComposableSingletons$BlockerUserScreenKt.renderBlockerUserPreview((Composer) p1, (Integer) p2);
            case 6:
                return ComposableSingletons$BlockerUserScreenKt.renderBlockerUserSurface((Composer) p1, (Integer) p2);
            case 7:
                return ComposableSingletons$BlockerUserScreenKt.renderBlockerUserContent((Composer) p1, (Integer) p2);
            case 8:
                // Cases 8 and 9 go to the chart example holder, 10 and 11 to the bottom nav bar,
                // 12 and 13 to contact-us, and 14 and 15 to the pin block.
                return ComposableSingletons$ChartExampleScreenKt.callChartScreenLambda((Composer) p1, (Integer) p2);
            case 9:
                return ComposableSingletons$ChartExampleScreenKt.callSurfaceLambda((Composer) p1, (Integer) p2);
            case 10:
                return ComposableSingletons$BottomNavBarKt.invokeBottomNavBarPreview((Composer) p1, (Integer) p2);
            case 11:
                return ComposableSingletons$BottomNavBarKt.invokeSurfacePreview((Composer) p1, (Integer) p2);
            case 12:
                return ComposableSingletons$ContactUsViewKt.renderContactUsViewPreview((Composer) p1, (Integer) p2);
            case 13:
                return ComposableSingletons$ContactUsViewKt.renderSurfacePreview((Composer) p1, (Integer) p2);
            case 14:
                return ComposableSingletons$PinBlockKt.renderEmptyContent((Composer) p1, (Integer) p2);
            case 15:
                return ComposableSingletons$PinBlockKt.renderPinBlock((Composer) p1, (Integer) p2);
            // This is the only case whose arguments are not a Composer and an Integer: the caller
            // passes a String first and a Context second.
            case 16: {
                String message = (String) p1;
                // The holder method takes the Context first, so the arguments go over in the
                // reverse of the order invoke received them. With p1 "hi" and p2 a Context ctx,
                // the call is pinBlockContextAction(ctx, "hi").
                return ComposableSingletons$PinBlockKt.pinBlockContextAction((Context) p2, message);
            }
            case 17:
                // Case 17 is the only checkbox design-system target in this class.
                return ComposableSingletons$DesignSystemCheckBoxScreenKt.renderCheckBoxScreen((Composer) p1, (Integer) p2);
            case 18:
                return ComposableSingletons$DesignSystemSnackbarScreenKt.renderSnackbarPreview((Composer) p1, (Integer) p2);
            case 19:
                return ComposableSingletons$DesignSystemSnackbarScreenKt.renderSnackbarSurface((Composer) p1, (Integer) p2);
            // Cases 20 to 25 call the six alert variants of the same holder in order, one per
            // index.
            case 20:
                return ComposableSingletons$DesignSystemAlertScreenKt.renderAlertVariantOne((Composer) p1, (Integer) p2);
            case 21:
                return ComposableSingletons$DesignSystemAlertScreenKt.renderAlertVariantTwo((Composer) p1, (Integer) p2);
            case 22:
                return ComposableSingletons$DesignSystemAlertScreenKt.renderAlertVariantThree((Composer) p1, (Integer) p2);
            case 23:
                return ComposableSingletons$DesignSystemAlertScreenKt.renderAlertVariantFour((Composer) p1, (Integer) p2);
            case 24:
                return ComposableSingletons$DesignSystemAlertScreenKt.renderAlertVariantFive((Composer) p1, (Integer) p2);
            case 25:
                return ComposableSingletons$DesignSystemAlertScreenKt.renderAlertVariantSix((Composer) p1, (Integer) p2);
            // Cases 26 to 28 cover the three avatar variants of their holder.
            case 26:
                return ComposableSingletons$DesignSystemAvatarScreenKt.renderAvatarVariantOne((Composer) p1, (Integer) p2);
            case 27:
                return ComposableSingletons$DesignSystemAvatarScreenKt.renderAvatarVariantTwo((Composer) p1, (Integer) p2);
            case 28:
                return ComposableSingletons$DesignSystemAvatarScreenKt.renderAvatarVariantThree((Composer) p1, (Integer) p2);
            // As the fallback, this branch runs for any index without its own case. An index meant
            // for a missing case therefore renders the badge variant instead of failing.
            default:
                return ComposableSingletons$DesignSystemBadgeScreenKt.renderBadgeVariantOne((Composer) p1, (Integer) p2);
        }
    }
}
