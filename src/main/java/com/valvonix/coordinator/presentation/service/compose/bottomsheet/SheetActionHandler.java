/*
 * Provides one no-argument callback type with thirty branches serving unrelated screens, each
 * keyed by an integer id. The constructor stores the id and two captured objects typed only as
 * Object. invoke() casts the captures back to the types the chosen static handler expects,
 * forwards them, and returns the handler's result unchanged. Callers must pair each id with
 * captures of exactly the right classes and in the right order, because a mismatch only shows up
 * when invoke() runs. The handlers belong to bottom-sheet, account, analytics, news, orders,
 * payment and invite-friend code.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import android.content.Context;
import android.net.Uri;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.valvonix.domain.account.domain.model.AccountModelNew;
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.domain.coordinator.entity.GetTypesAccResponse;
import com.valvonix.domain.front_page.entity.Article;
import com.valvonix.domain.front_page.repository.model.response.TabResp;
import com.valvonix.domain.mfa.entity.Fallback;
import com.valvonix.feature.account.presentation.accoun_list.AccountListItem;
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreenKt;
import com.valvonix.feature.account.presentation.accoun_list.AccountListScreenUiState;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableChipsWithButtonBottomSheetVM;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableListBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.SelectableNettingBottomSheetKt;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentSelectTypeKt;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWarningDisableCashbackKt;
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes.ContentWhatIslamicAccKt;
import com.valvonix.feature.account.presentation.new_account.AccountScreenVM;
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod;
import com.valvonix.feature.aianalytics.presentation.ui.bs.AiAnalyticsPeriodBottomSheetVM;
import com.valvonix.feature.article.presentation.info.AnalyticsAndInfoScreenVM;
import com.valvonix.feature.article.presentation.news.NewsScreenVM;
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsBottomSheetKt;
import com.valvonix.feature.common.presentation.ui.bs.rateUs.RateUsUiState;
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockKt;
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState;
import com.valvonix.feature.design_system.presentation.alert.DesignSystemAlertScreenVM;
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAlertScreenKt;
import com.valvonix.feature.home.presentation.ui.ArticleUiState;
import com.valvonix.feature.home.presentation.ui.bs.UserRestricedBottomSheetKt;
import com.valvonix.feature.home.presentation.ui.bs.UserRestrictedBottomSheetVM;
import com.valvonix.feature.home.presentation.ui.news.NewsArticleBlockKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InviteFriendReferrerScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.referrer_screen.InvitedFriendReferrerUiState;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheetKt;
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreenVM;
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheetKt;
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderUiState;
import com.valvonix.feature.payment_methods.view.components.instruction.PaymentInstructionVM;
import com.valvonix.feature.payment_methods.view.components.instruction.PaymentInstructionViewKt;
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventUI;
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState;
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem;
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implements the raw Function0, so invoke() returns Object and callers get no compile-time result
 * type from it.
 */
public final class SheetActionHandler implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    /**
     * First captured value. Its real type depends on lambdaId: a sheet for ids 0 to 2, a view
     * model for id 12, a Context for id 22. invoke() casts it without checking.
     */
    public final Object firstCapture;
    /**
     * Second captured value, cast in the same way. For most ids it holds the view model, item or
     * state that the handler needs alongside the first capture.
     */
    public final Object secondCapture;

    /**
     * The id comes first here, then the two captures, unlike the single-sheet action classes,
     * which take the id last. Nothing is validated at this point. A non-null capture of the wrong
     * class is only detected as a ClassCastException when invoke() runs.
     */
    public SheetActionHandler(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    @Override
    public final Object invoke() {
        // Each branch performs two unchecked casts and one static call. The handler's return value
        // is passed back as-is, so what invoke() returns varies with the id.
        switch (this.lambdaId) {
            case 0:
                // Ids 0 to 2 serve NavigateComposeBottomSheetKt itself. Each captures a sheet
                // variant (photo picker, success or failure) together with
                // NavigateComposeBottomSheetVM.
                return NavigateComposeBottomSheetKt.renderSheet$lambda$26$lambda$25$lambda$24((ComposeBottomSheet.PhotoPickerBottomSheet) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture);
            case 1:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$66$lambda$65$lambda$64((ComposeBottomSheet.Success) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture);
            case 2:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$68$lambda$67$lambda$67((ComposeBottomSheet.Failure) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture);
            case 3:
                // Ids 3 to 8 capture list or chip state together with one specific item, such as a
                // SelectableItem or AccountListItem. Callbacks for different items therefore need
                // separate instances.
                return AccountListScreenKt.AccountListScaffold$lambda$14$lambda$13$lambda$6$lambda$2((AccountListScreenUiState) this.firstCapture, (AccountListItem) this.secondCapture);
            case 4:
                return SelectableChipsBottomSheetKt.SelectableChipsBottomSheetContent$lambda$7$lambda$6$lambda$3$lambda$2((ComposeBottomSheet.SelectableChipsBottomSheet) this.firstCapture, (SelectableItem) this.secondCapture);
            case 5:
                return SelectableChipsWithButtonBottomSheetKt.SelectableChipsWithButtonBottomSheetVG$lambda$3$lambda$2$lambda$1((SelectableChipsWithButtonBottomSheetVM) this.firstCapture, (SelectableItem) this.secondCapture);
            case 6:
                return SelectableChipsWithButtonBottomSheetKt.SelectableChipsWithButtonBottomSheetVG$lambda$9$lambda$8$lambda$6((SelectableChipsWithButtonBottomSheetVM) this.firstCapture, (ComposeBottomSheet.SelectableChipsWithButtonBottomSheet) this.secondCapture);
            case 7:
                return SelectableListBottomSheetKt.SelectableListBottomSheetColumn$lambda$8$lambda$7$lambda$6$lambda$2((ComposeBottomSheet.SelectableListBottomSheet) this.firstCapture, (SelectableItem) this.secondCapture);
            case 8:
                return SelectableNettingBottomSheetKt.NettingBottomSheetColumn$lambda$7$lambda$6$lambda$3$lambda$2((ComposeBottomSheet.SelectableListNettingBottomSheet) this.firstCapture, (SelectableNettingItem) this.secondCapture);
            case 9:
                return ContentSelectTypeKt.ContentSelectType$lambda$4$lambda$1$lambda$0((ConnectIslamicBottomSheetUiState) this.firstCapture, (GetTypesAccResponse.Data) this.secondCapture);
            case 10:
                // Ids 10, 20 and 25 take another Function0 as the second capture, so this callback
                // carries a further callback supplied by whoever built it.
                return ContentWarningDisableCashbackKt.ContentWarningDisableCashback$lambda$13$lambda$5((ConnectIslamicBottomSheetUiState) this.firstCapture, (Function0) this.secondCapture);
            case 11:
                // Ids 11, 18, 22 and 23 carry an Android Context. Holding it here keeps it
                // referenced for as long as this callback is referenced.
                return ContentWhatIslamicAccKt.ContentWhatIslamicAcc$lambda$16$lambda$4$lambda$2$lambda$1$lambda$0((CoroutineScope) this.firstCapture, (Context) this.secondCapture);
            case 12:
                // Ids 12 to 16 and id 24 capture a view model first and a selected value second,
                // such as an account, a String id, a period, a tab or a fallback.
                return AccountScreenVM.showIslamicAccountBottomSheet$lambda$7((AccountScreenVM) this.firstCapture, (AccountModelNew) this.secondCapture);
            case 13:
                return AccountScreenVM.showArchivedAccountConfirmDialog$lambda$6((AccountScreenVM) this.firstCapture, (String) this.secondCapture);
            case 14:
                return AiAnalyticsPeriodBottomSheetVM.AiAnalyticsPeriodBottomSheet$lambda$14$lambda$13$lambda$11$lambda$10$lambda$8((AiAnalyticsPeriodBottomSheetVM) this.firstCapture, (AiAnalyticsPeriod) this.secondCapture);
            case 15:
                return AnalyticsAndInfoScreenVM.selectTab$lambda$3((AnalyticsAndInfoScreenVM) this.firstCapture, (TabResp) this.secondCapture);
            case 16:
                return NewsScreenVM.onTabSelected$lambda$3((NewsScreenVM) this.firstCapture, (TabResp) this.secondCapture);
            case 17:
                // Ids 17 and 26 capture a Compose MutableState, and id 23 captures a read-only
                // State. The same state object is shared between this callback and the code that
                // created it.
                return RateUsBottomSheetKt.showRateButton$lambda$4((RateUsUiState) this.firstCapture, (MutableState) this.secondCapture);
            case 18:
                return PinBlockKt.PinBlock$lambda$13$lambda$12$lambda$11((PinBlockUiState) this.firstCapture, (Context) this.secondCapture);
            case 19:
                return DesignSystemAlertScreenKt.DesignSystemAlertScreen$lambda$6$lambda$3((DesignSystemAlertScreenVM) this.firstCapture, (AlertUiState) this.secondCapture);
            case 20:
                return UserRestricedBottomSheetKt.UserRestricedBottomSheetVG$lambda$12$lambda$11((UserRestrictedBottomSheetVM) this.firstCapture, (Function0) this.secondCapture);
            case 21:
                return NewsArticleBlockKt.ButtonRead$lambda$37$lambda$36$lambda$34((ArticleUiState) this.firstCapture, (Article) this.secondCapture);
            case 22:
                return InviteFriendReferrerScreenKt.InvitedFriendReferrerContent$lambda$10$lambda$8$lambda$4((Context) this.firstCapture, (InvitedFriendReferrerUiState) this.secondCapture);
            case 23:
                return InviteFriendShareQrBottomSheetKt.InviteFriendShareQrBottomSheet$lambda$19$lambda$18((Context) this.firstCapture, (State) this.secondCapture);
            case 24:
                return MfaScreenVM.onFallbackSelected$lambda$55((MfaScreenVM) this.firstCapture, (Fallback) this.secondCapture);
            case 25:
                return OpenCloseOrderBottomSheetKt.ButtonsBlock$lambda$38$lambda$33$lambda$30((OpenCloseOrderUiState) this.firstCapture, (Function0) this.secondCapture);
            case 26:
                return PaymentInstructionViewKt.PaymentInstructionView$lambda$2$lambda$1((MutableState) this.firstCapture, (PaymentInstructionVM) this.secondCapture);
            case 27:
                // Ids 27 and 28 capture an activity result launcher together with a value for the
                // handler: a Uri for id 27 and a String for id 28.
                return PhotoPickerBottomSheetKt.rememberCameraLauncher$lambda$5$lambda$4((ManagedActivityResultLauncher) this.firstCapture, (Uri) this.secondCapture);
            case 28:
                return PhotoPickerBottomSheetKt.PhotoPickerBottomSheet$lambda$4$lambda$3$lambda$1((ManagedActivityResultLauncher) this.firstCapture, (String) this.secondCapture);
            // Every id above 28, and any negative id, lands here. In that case the first capture
            // must be a Function1 and the second an EventUI.
            default:
                return PremiumAnalyticsDigestDetailsScreenKt.QuoteRow$lambda$14$lambda$11$lambda$8((Function1) this.firstCapture, (EventUI) this.secondCapture);
        }
    }
}
