/*
 * Routes calls for many unrelated screens through one three-argument function. The constructor
 * stores a target of any type and a case number, and invoke casts the target and the three
 * arguments to the types that case's callee needs before forwarding them. Most cases pass a UI
 * state, view model or controller as target, then a layout scope, PaddingValues, String or List,
 * then a Composer and an int. Cases 13 to 15 instead call into kotlinx.coroutines classes with a
 * Throwable or a SelectInstance. If caseIndex and the stored target type do not match, the
 * ClassCastException only appears when invoke runs.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.valvonix.account.presentation.account_selection_bs.AccountSelectionBsUiState;
import com.valvonix.account.presentation.account_selection_bs.tabs.TabsBlockKt;
import com.valvonix.coordinator.presentation.service.compose.screen.ComposeNavHostKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4ScreenKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4ScreenVM;
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVexKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt5.NewTradingAccountDordaVexVM;
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenKt;
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenVM;
import com.valvonix.feature.payment_methods.domain.model.PaymentType;
import com.valvonix.feature.payment_methods.view.components.tabFinance.TabFinanceKt;
import com.valvonix.feature.payment_methods.view.screens.PaymentMethodFailureScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenUiState;
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreenKt;
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreenUiState;
import com.valvonix.partnership.view.screen.accepted.AcceptedScreenKt;
import com.valvonix.partnership.view.screen.accepted.UiState;
import com.valvonix.partnership.view.screen.cancel_code.SuccessCancelCodeScreenKt;
import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCodeKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState;
import com.valvonix.quotes.presentation.main.main_content.MainContentBlockKt;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

// Shared three-argument lambda; caseIndex selects the target and how it is cast.
public final class PhoneVerifyRowLambda implements Function3 {
    /**
     * Typed as Object because its real type depends on caseIndex, for example a ThemeScreenUiState
     * for case 2 or a NavHostController for case 12.
     */
    public final Object target;
    public final int caseIndex;

    /**
     * The caller must pair target with a caseIndex whose branch casts to target's type; the
     * constructor itself checks nothing.
     */
    public PhoneVerifyRowLambda(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // In the Compose cases the second argument is a Composer and the third a boxed int, while
        // cases 13 to 15 treat these two arguments differently.
        switch (caseIndex) {
            case 0:
                return PhoneVerifyScreenKt.phoneVerifyContentBody((PhoneVerifyScreenUiState) target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 1:
                return MoreUniversalScreenKt.moreUniversalContent((MoreUniversalScreenUiState) target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            case 2:
                return ThemeScreenKt.themeScreenContentBody((ThemeScreenUiState) target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            // Cases 3 to 5, 7 and 10 take a RowScope as the first argument. The two partnership
            // UiState types come from different packages and cannot be swapped.
            case 3:
                return AcceptedScreenKt.contentRow((UiState) target, (RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 4:
                return SuccessCancelCodeScreenKt.contentRow((com.valvonix.partnership.view.screen.cancel_code.UiState) target, (RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 5:
                return FailCancelCodeKt.crossIcon((com.valvonix.partnership.view.screen.fail_cancel_code.UiState) target, (RowScope) obj, (Composer) obj2, (Integer) obj3);
            // Case 6 receives a String as the first argument rather than a scope.
            case 6:
                return MainContentBlockKt.setupDrawerItem((QuotesMainScreenUiState) target, (String) obj, (Composer) obj2, (Integer) obj3);
            case 7:
                return NewTradingAccountMt4ScreenKt.toolbarContent((NewTradingAccountMt4ScreenVM) target, (RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 8:
                return DesignSystemMainScreenKt.designSystemContent((DesignSystemMainScreenVM) target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            // Case 9 receives a raw List as the first argument, and its element type is not
            // checked here.
            case 9:
                return TabsBlockKt.tabsContent((AccountSelectionBsUiState) target, (List) obj, (Composer) obj2, (Integer) obj3);
            case 10:
                return NewTradingAccountDordaVexKt.toolbarContent((NewTradingAccountDordaVexVM) target, (RowScope) obj, (Composer) obj2, (Integer) obj3);
            case 11:
                return TabFinanceKt.tabLayoutContent((PaymentType) target, (ColumnScope) obj, (Composer) obj2, (Integer) obj3);
            case 12:
                return PaymentMethodFailureScreenKt.paymentMethodFailureContent((NavHostController) target, (PaddingValues) obj, (Composer) obj2, (Integer) obj3);
            // Cases 13 to 15 involve no Composer: the arguments are passed uncast or cast to
            // coroutine types, and target must be a Function1, a MutexImpl or a
            // SemaphoreAndMutexImpl.
            case 13:
                return CancellableContinuationImpl.a((Function1) target, (Throwable) obj, obj2, (CoroutineContext) obj3);
            case 14:
                return MutexImpl.e((MutexImpl) target, (SelectInstance) obj, obj2, obj3);
            case 15:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) target, (Throwable) obj, (Unit) obj2, (CoroutineContext) obj3);
            // Every caseIndex outside 0 to 15 lands here and expects target to be a Function3 and
            // the first argument a NavBackStackEntry.
            default:
                return ComposeNavHostKt.pausableWrapperContent((Function3) target, (NavBackStackEntry) obj, (Composer) obj2, (Integer) obj3);
        }
    }
}
