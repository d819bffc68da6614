/*
 * Gathers many composable recompose calls behind one Function2, so a caller can hold a single
 * object type as the recompose callback. Each instance captures flags and a variant when it is
 * built. invoke casts the composer and unboxes the int it receives, then forwards both, with the
 * stored flags, to the entry the variant selects. Instances hold no mutable state, so one can be
 * invoked repeatedly.
 */
package app.invitefriend.compose;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.action_sheet.DesignSystemActionSheetScreenKt;
import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;
import com.valvonix.feature.design_system.presentation.banner.DesignSystemBannerScreenKt;
import com.valvonix.feature.design_system.presentation.bottom_sheet.DesignSystemBottomSheetScreenKt;
import com.valvonix.feature.design_system.presentation.bottom_sheet.TestBottomSheetContentKt;
import com.valvonix.feature.invite_friend.presentation.ui.not_available.InviteFriendNotAvailableScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.how_it_works.InviteFriendHowItWorksReferralBottomSheetKt;
import com.valvonix.feature.notifications.presentation.bs.NotificationBottomSheetKt;
import com.valvonix.feature.orders.presentation.ui.MarginBottomSheetKt;
import com.valvonix.quotes.presentation.main.toolbar.ToolbarBlockKt;
import com.valvonix.quotes.presentation.view.pager.PagerTabKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    // Selects which composable is recomposed with the captured flags.
    public final int variant;
    /**
     * Passed unchanged as the first argument of whichever recompose function runs; invoke does
     * nothing else with it.
     */
    public final int flags;

    /**
     * Parameter order is flags first, then variant, the reverse of the field order; swapping the
     * arguments at a call site picks a different target without any error.
     */
    public ComposableDispatcher(int flags, int variant) {
        this.variant = variant;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // Unboxing means a null second argument throws NullPointerException before any target
        // runs, and a non-Composer first argument fails the cast on the line above with
        // ClassCastException.
        int intValue = (Integer) changedArg;
        // Values 0 to 15 pick explicit targets; for example, variant 4 forwards to the referral
        // bottom sheet recompose. Every other value, including negatives and 16 or more, reaches
        // the margin bottom sheet in the default branch, so a new target needs its own case before
        // default.
        switch (variant) {
            case 0:
                return InviteFriendNotAvailableScreenKt.recomposeScreen(this.flags, composer, intValue);
            case 1:
                return DesignSystemActionSheetScreenKt.recomposeActionSheetScreen(this.flags, composer, intValue);
            case 2:
                return DesignSystemActionSheetScreenKt.recomposeActionSheetList(this.flags, composer, intValue);
            case 3:
                return DesignSystemActionSheetScreenKt.recomposeActionSheetItem(this.flags, composer, intValue);
            case 4:
                return InviteFriendHowItWorksReferralBottomSheetKt.recomposeReferralSheet(this.flags, composer, intValue);
            case 5:
                return DesignSystemActiveCellScreenKt.recomposeActiveCellScreen(this.flags, composer, intValue);
            case 6:
                return DesignSystemActiveCellScreenKt.recomposeActiveCellList(this.flags, composer, intValue);
            case 7:
                return DesignSystemActiveCellScreenKt.recomposeActiveCellItem(this.flags, composer, intValue);
            case 8:
                return ToolbarBlockKt.recomposeToolbar(this.flags, composer, intValue);
            case 9:
                return DesignSystemBannerScreenKt.recomposeBannerScreen(this.flags, composer, intValue);
            case 10:
                return NotificationBottomSheetKt.recomposeNotificationSheet(this.flags, composer, intValue);
            case 11:
                return PagerTabKt.recomposePagerTabs(this.flags, composer, intValue);
            case 12:
                return PagerTabKt.recomposePagerTab(this.flags, composer, intValue);
            case 13:
                return DesignSystemBottomSheetScreenKt.recomposeBottomSheetScreen(this.flags, composer, intValue);
            case 14:
                return DesignSystemBottomSheetScreenKt.recomposeBottomSheetList(this.flags, composer, intValue);
            case 15:
                return TestBottomSheetContentKt.recomposeTestBottomSheetContent(this.flags, composer, intValue);
            default:
                return MarginBottomSheetKt.recomposeMarginBottomSheet(this.flags, composer, intValue);
        }
    }
}
