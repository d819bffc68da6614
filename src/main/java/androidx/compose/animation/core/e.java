/*
 * Turns a stored object and an int into a two-argument callback that takes a Composer and an
 * Integer, so one class can stand for many different composable calls. The constructor fixes the
 * call through the kind value. invoke() switches on that kind, casts the stored object to the type
 * that branch expects, and forwards it with the stored int, the Composer and the unboxed Integer.
 * All fields are final, so one instance makes the same call every time it is invoked, and it
 * returns whatever that callee returns.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPagerUiState;
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerUiState;
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenKt;
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreenUiState;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenKt;
import com.valvonix.auth.presentation.ui.registration.RegistrationScreenUiState;
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.domain.front_page.entity.Article;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableListBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableNettingBottomSheetKt;
import com.valvonix.feature.account.presentation.transfers.TransferScreenKt;
import com.valvonix.feature.account.presentation.transfers.TransferScreenVM;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonInnerUiState;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonKt;
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState;
import com.valvonix.feature.active_sessions.domain.model.ActiveSession;
import com.valvonix.feature.active_sessions.presentation.sessions.SessionItemKt;
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheetKt;
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheetUiState;
import com.valvonix.feature.article.presentation.news.NewsOrArticleItemKt;
import com.valvonix.feature.blocked_user.presentation.ui.BlockerUserScreenKt;
import com.valvonix.feature.blocked_user.presentation.ui.BlockerUserScreenUiState;
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreenKt;
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreenUiState;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarKt;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState;
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarUiState;
import com.valvonix.feature.common.presentation.ui.contactus.ContactUsViewKt;
import com.valvonix.feature.common.presentation.ui.contactus.ContactusViewUiState;
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockKt;
import com.valvonix.feature.common.presentation.ui.pin_block.PinValueUiState;
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreenKt;
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreenVM;
import com.valvonix.feature.home.presentation.ui.ai.AiBlockKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsScreenUiState;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.ReferrerClientItemKt;
import com.valvonix.uikit.design_system.view.banner.BannerStateUI;
import com.valvonix.uikit.design_system.view.banner.items.CashbackBannerKt;

import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so callers pass plain Objects and every type check happens inside
 * invoke(). A mismatch between the kind and the target's real type appears only there, as a
 * ClassCastException.
 */
public final class e implements Function2 {

    // Selects which call invoke() performs.
    public final int a;
    /**
     * Object handed to the chosen callee: as its first argument everywhere except case 28, where
     * it goes second. Its required type depends entirely on a.
     */
    public final Object c;
    /**
     * Int forwarded unchanged to every callee next to the target; invoke() never reads it for any
     * decision.
     */
    public final int b;

    /**
     * Arguments arrive as target, changed, kind, which differs from the field order. Passing the
     * two ints in swapped positions still compiles but selects a different case and forwards the
     * wrong int; for example new e(state, 1, 7) stores kind 7 and changed 1.
     */
    public e(Object target, int changed, int kind) {
        this.a = kind;
        this.c = target;
        this.b = changed;
    }

    /**
     * obj must be a Composer and obj2 an Integer; a null obj2 throws NullPointerException when it
     * is unboxed. The switch runs exactly one callee, and every kind outside 0 to 28, negative
     * values included, reaches the default branch.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Assigned only in cases 2, 4, 25 and 28, each of which returns right after using it, so
        // no value carries over from one case to another.
        Composer composer;
        switch (this.a) {
            // Kinds 0 to 5 pass objects from the Compose and navigation libraries; kinds 6 and up
            // pass the application's own state, model and view-model types.
            case 0: {
                // The static helpers in cases 0 to 5 take the receiver first, then the int, the
                // Composer and the flags, the same argument order the later cases use.
                InfiniteTransition infiniteTransition = (InfiniteTransition) this.c;
                int changed = this.b;
                return InfiniteTransition.a(infiniteTransition, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 1: {
                Modifier modifier = (Modifier) this.c;
                int changed = this.b;
                return BoxKt.a(modifier, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // Casting obj into the shared local before the call has the same effect as the inline
            // cast in the other cases.
            case 2: {
                PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider = (PagerLazyLayoutItemProvider) this.c;
                int changed = this.b;
                composer = (Composer) obj;
                return PagerLazyLayoutItemProvider.a(pagerLazyLayoutItemProvider, changed, composer, ((Integer) obj2).intValue());
            }
            case 3: {
                TextFieldSelectionManager textFieldSelectionManager = (TextFieldSelectionManager) this.c;
                int changed = this.b;
                return CoreTextFieldKt.j(textFieldSelectionManager, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 4: {
                TextLinkScope textLinkScope = (TextLinkScope) this.c;
                int changed = this.b;
                composer = (Composer) obj;
                return TextLinkScope.m(textLinkScope, changed, composer, ((Integer) obj2).intValue());
            }
            case 5: {
                DialogNavigator dialogNavigator = (DialogNavigator) this.c;
                int changed = this.b;
                return DialogHostKt.b(dialogNavigator, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // Example: new e(cashBack, 1, 6).invoke(composer, 0) casts the target to
            // BannerStateUI.CashBack and calls recomposeCashbackBanner(cashBack, 1, composer, 0).
            case 6: {
                BannerStateUI.CashBack cashBack = (BannerStateUI.CashBack) this.c;
                int changed = this.b;
                return CashbackBannerKt.recomposeCashbackBanner(cashBack, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 7: {
                DemoAccountPagerUiState demoAccountPagerUiState = (DemoAccountPagerUiState) this.c;
                int changed = this.b;
                return DemoAccountPagerKt.recomposeDemoAccountPager(demoAccountPagerUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // Cases 7 and 8 use separate state types, so a RealAccountPagerUiState given with kind
            // 7 fails at this cast rather than inside the callee.
            case 8: {
                RealAccountPagerUiState realAccountPagerUiState = (RealAccountPagerUiState) this.c;
                int changed = this.b;
                return RealAccountPagerKt.recomposeRealAccountPager(realAccountPagerUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 9: {
                PinCreateScreenUiState pinCreateScreenUiState = (PinCreateScreenUiState) this.c;
                int changed = this.b;
                return PinCreateScreenKt.recomposePinCreateScreen(pinCreateScreenUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // The same RegistrationScreenUiState type also appears as a captured object in kind 28
            // of the one-argument adapter below.
            case 10: {
                RegistrationScreenUiState registrationScreenUiState = (RegistrationScreenUiState) this.c;
                int changed = this.b;
                return RegistrationScreenKt.recomposeRegistrationScreen(registrationScreenUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // Kinds 11 to 14 each expect a different nested subtype of ComposeBottomSheet. The
            // kind must match the subtype the target actually is, because a target that is not an
            // instance of the case's subtype fails the cast.
            case 11: {
                ComposeBottomSheet.SelectableChipsBottomSheet selectableChipsBottomSheet = (ComposeBottomSheet.SelectableChipsBottomSheet) this.c;
                int changed = this.b;
                return SelectableChipsBottomSheetKt.recomposeSelectableChipsBottomSheet(selectableChipsBottomSheet, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 12: {
                ComposeBottomSheet.SelectableChipsWithButtonBottomSheet selectableChipsWithButtonBottomSheet = (ComposeBottomSheet.SelectableChipsWithButtonBottomSheet) this.c;
                int changed = this.b;
                return SelectableChipsWithButtonBottomSheetKt.recomposeSelectableChipsWithButtonBottomSheet(selectableChipsWithButtonBottomSheet, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 13: {
                ComposeBottomSheet.SelectableListBottomSheet selectableListBottomSheet = (ComposeBottomSheet.SelectableListBottomSheet) this.c;
                int changed = this.b;
                return SelectableListBottomSheetKt.recomposeSelectableListBottomSheet(selectableListBottomSheet, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 14: {
                ComposeBottomSheet.SelectableListNettingBottomSheet selectableListNettingBottomSheet = (ComposeBottomSheet.SelectableListNettingBottomSheet) this.c;
                int changed = this.b;
                return SelectableNettingBottomSheetKt.recomposeSelectableNettingBottomSheet(selectableListNettingBottomSheet, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // Cases 15 and 27 pass a view model as the target instead of a state object.
            case 15: {
                TransferScreenVM transferScreenVM = (TransferScreenVM) this.c;
                int changed = this.b;
                return TransferScreenKt.recomposeTransferScreen(transferScreenVM, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 16: {
                AccountActionButtonInnerUiState accountActionButtonInnerUiState = (AccountActionButtonInnerUiState) this.c;
                int changed = this.b;
                return AccountActionButtonKt.recomposeAccountActionButtonInner(accountActionButtonInnerUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // Kinds 16 and 17 call two different functions of AccountActionButtonKt, each with its
            // own state type; kinds 23 and 24 follow the same pattern for BottomNavBarKt.
            case 17: {
                AccountActionButtonUiState accountActionButtonUiState = (AccountActionButtonUiState) this.c;
                int changed = this.b;
                return AccountActionButtonKt.recomposeAccountActionButton(accountActionButtonUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // The target here is a domain model rather than a UI state, as is the Article in case
            // 20.
            case 18: {
                ActiveSession activeSession = (ActiveSession) this.c;
                int changed = this.b;
                return SessionItemKt.recomposeSessionItem(activeSession, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 19: {
                AiAnalyticsPeriodBottomSheetUiState aiAnalyticsPeriodBottomSheetUiState = (AiAnalyticsPeriodBottomSheetUiState) this.c;
                int changed = this.b;
                return AiAnalyticsPeriodBottomSheetKt.recomposeAiAnalyticsPeriodBottomSheet(aiAnalyticsPeriodBottomSheetUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 20: {
                Article article = (Article) this.c;
                int changed = this.b;
                return NewsOrArticleItemKt.recomposeNewsOrArticleItem(article, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 21: {
                BlockerUserScreenUiState blockerUserScreenUiState = (BlockerUserScreenUiState) this.c;
                int changed = this.b;
                return BlockerUserScreenKt.recomposeBlockerUserScreen(blockerUserScreenUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 22: {
                ChartExampleScreenUiState chartExampleScreenUiState = (ChartExampleScreenUiState) this.c;
                int changed = this.b;
                return ChartExampleScreenKt.recomposeChartExampleScreen(chartExampleScreenUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 23: {
                BottomNavBarUiState bottomNavBarUiState = (BottomNavBarUiState) this.c;
                int changed = this.b;
                return BottomNavBarKt.recomposeBottomNavBar(bottomNavBarUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 24: {
                BottomNavBarOuterUiState bottomNavBarOuterUiState = (BottomNavBarOuterUiState) this.c;
                int changed = this.b;
                return BottomNavBarKt.recomposeBottomNavBarOuter(bottomNavBarOuterUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 25: {
                ContactusViewUiState contactusViewUiState = (ContactusViewUiState) this.c;
                int changed = this.b;
                composer = (Composer) obj;
                return ContactUsViewKt.recomposeContactUsView(contactusViewUiState, changed, composer, ((Integer) obj2).intValue());
            }
            case 26: {
                PinValueUiState pinValueUiState = (PinValueUiState) this.c;
                int changed = this.b;
                return PinBlockKt.recomposePinBlock(pinValueUiState, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            case 27: {
                Chat2DeskScreenVM chat2DeskScreenVM = (Chat2DeskScreenVM) this.c;
                int changed = this.b;
                return Chat2DeskScreenKt.recomposeChat2DeskScreen(chat2DeskScreenVM, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
            // This callee takes the int before the target, unlike every other case, so keep this
            // order when editing it.
            case 28: {
                ColumnScope columnScope = (ColumnScope) this.c;
                int changed = this.b;
                composer = (Composer) obj;
                return AiBlockKt.recomposeAiBlock(changed, columnScope, composer, ((Integer) obj2).intValue());
            }
            // Reached by kind 29 and by any other value outside 0 to 28. A wrong kind therefore
            // lands here and then fails the cast unless the target happens to be a
            // ReferrerClientUi.
            default: {
                InviteFriendReferrerClientsScreenUiState.ReferrerClientUi referrerClientUi = (InviteFriendReferrerClientsScreenUiState.ReferrerClientUi) this.c;
                int changed = this.b;
                return ReferrerClientItemKt.recomposeReferrerClientItem(referrerClientUi, changed, (Composer) obj, ((Integer) obj2).intValue());
            }
        }
    }
}
