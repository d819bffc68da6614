/*
 * Routes a call that receives a Composer and an int to one of thirty screen or component
 * functions, chosen by a fixed index. Each instance holds two immutable ints. The index chooses
 * the target, and the changed value is passed as the first argument to whichever target runs.
 * invoke unboxes its two Object arguments, switches on the index and returns the target's result
 * unchanged, so callers get exactly what the chosen function returns. No state is shared or
 * changed, so one instance can be invoked any number of times with the same routing.
 */
package app.design_system.click_handlers;

import androidx.compose.runtime.Composer;

import com.valvonix.account.presentation.account_card.small.AccountCardSmallKt;
import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBsKt;
import com.valvonix.account.presentation.account_selection_bs.item.AccountItemKt;
import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.wallet.WalletAccountPagerKt;
import com.valvonix.action_sheet.presentation.ActionSheetScreenKt;
import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreenKt;
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenKt;
import com.valvonix.auth.presentation.ui.login.LoginScreenKt;
import com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreenKt;
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationKt;
import com.valvonix.feature.design_system.presentation.button.DesignSystemButtonScreenKt;
import com.valvonix.feature.design_system.presentation.chips.DesignSystemChipsScreenKt;
import com.valvonix.feature.design_system.presentation.color.DesignSystemColorScreenKt;
import com.valvonix.uikit.design_system.view.banner.items.BaseBannerKt;
import com.valvonix.uikit.design_system.view.banner.items.GoldBannerKt;
import com.valvonix.uikit.design_system.view.banner.items.PreGoldBannerKt;

import kotlin.jvm.functions.Function2;

/** Restarts a composable selected by index, passing the stored changed flags. */
public final class ButtonContentFunction implements Function2 {
    /**
     * Chooses the target in invoke. Values 0 through 28 map to their own cases, and every other
     * value falls to the Login2FAScreenKt branch, including 29, negative numbers and anything
     * larger.
     */
    public final int index;
    /**
     * Passed unchanged as the first argument of every target, ahead of the Composer and the int
     * given to invoke.
     */
    public final int changed;

    /**
     * The constructor takes changed before index, the reverse of the field order. Swapping the
     * arguments at a call site still compiles, but it picks a different target and forwards the
     * wrong value.
     */
    public ButtonContentFunction(int changed, int index) {
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int index = this.index;
        // The first argument must be a Composer. Any other type throws ClassCastException before
        // any target runs.
        Composer composer = (Composer) first;
        // Unboxes the second argument, so it must be a non-null Integer. A null value throws
        // NullPointerException here, and any other type fails the cast.
        int intValue = (Integer) second;
        // For example, index 3 calls DesignSystemChipsScreenKt.restartComposable1 and index 5
        // calls AccountOperationKt.restartComposable. Index 40 reaches the default branch.
        switch (index) {
            case 0:
                return DesignSystemButtonScreenKt.restartComposable1(changed, composer, intValue);
            case 1:
                return DesignSystemButtonScreenKt.restartComposable2(changed, composer, intValue);
            case 2:
                return DesignSystemButtonScreenKt.restartComposable3(changed, composer, intValue);
            case 3:
                return DesignSystemChipsScreenKt.restartComposable1(changed, composer, intValue);
            case 4:
                return DesignSystemChipsScreenKt.restartComposable2(changed, composer, intValue);
            case 5:
                return AccountOperationKt.restartComposable(changed, composer, intValue);
            case 6:
                return DesignSystemColorScreenKt.restartComposable1(changed, composer, intValue);
            case 7:
                return DesignSystemColorScreenKt.restartComposable2(changed, composer, intValue);
            case 8:
                return DesignSystemColorScreenKt.restartComposable3(changed, composer, intValue);
            case 9:
                return BaseBannerKt.restartComposable(changed, composer, intValue);
            case 10:
                return GoldBannerKt.restartComposable(changed, composer, intValue);
            case 11:
                return PreGoldBannerKt.restartComposable1(changed, composer, intValue);
            case 12:
                return PreGoldBannerKt.restartComposable2(changed, composer, intValue);
            case 13:
                return PreGoldBannerKt.restartComposable3(changed, composer, intValue);
            case 14:
                return AccountCardSmallKt.restartComposable(changed, composer, intValue);
            case 15:
                return AccountSelectionBsKt.restartComposable1(changed, composer, intValue);
            case 16:
                return AccountSelectionBsKt.restartComposable2(changed, composer, intValue);
            case 17:
                return AccountItemKt.restartComposable(changed, composer, intValue);
            case 18:
                return DemoAccountPagerKt.restartComposable(changed, composer, intValue);
            case 19:
                return RealAccountPagerKt.restartComposable(changed, composer, intValue);
            case 20:
                return WalletAccountPagerKt.restartComposable(changed, composer, intValue);
            case 21:
                return ActionSheetScreenKt.restartComposable1(changed, composer, intValue);
            case 22:
                return ActionSheetScreenKt.restartComposable2(changed, composer, intValue);
            case 23:
                return ChangePasswordScreenKt.restartComposable1(changed, composer, intValue);
            case 24:
                return ChangePasswordScreenKt.restartComposable2(changed, composer, intValue);
            case 25:
                return PinCreateScreenKt.restartComposable1(changed, composer, intValue);
            case 26:
                return PinCreateScreenKt.restartComposable2(changed, composer, intValue);
            case 27:
                return LoginScreenKt.restartComposable1(changed, composer, intValue);
            case 28:
                return LoginScreenKt.restartComposable2(changed, composer, intValue);
            // Any index not listed above still calls this target instead of failing, so an index
            // passed by mistake goes unnoticed here.
            default:
                return Login2FAScreenKt.restartComposable(changed, composer, intValue);
        }
    }
}
