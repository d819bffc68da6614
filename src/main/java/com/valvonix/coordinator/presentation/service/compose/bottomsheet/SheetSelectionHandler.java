/*
 * Provides one single-argument callback type for many unrelated call sites and picks the target by
 * integer id. Construction stores the id and two captures as plain Object. invoke(obj) casts both
 * captures and the incoming argument to the types that id requires, calls one static function, and
 * returns its result. Ids 0 to 3 handle selections from sheets rendered by
 * NavigateComposeBottomSheetKt. The remaining ids serve web views, lazy lists, keyboard handling,
 * database, HTTP and library code. Matching the id, the capture types and the argument type is
 * entirely up to the caller.
 */
package com.valvonix.coordinator.presentation.service.compose.bottomsheet;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.changelist.Operations;
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.paging.compose.LazyPagingItems;
import androidx.savedstate.serialization.SavedStateConfiguration;
import androidx.sqlite.SQLiteConnection;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.domain.update.domain.interactor.GooglePlayUpdateInteractor;
import com.valvonix.domain.user_session.data.UserSessionEntity;
import com.valvonix.domain.user_session.repository.UserSessionDao_Impl;
import com.valvonix.feature.account.presentation.deposit.DepositScreenKt;
import com.valvonix.feature.account.presentation.new_account.AccountScreenVM;
import com.valvonix.feature.account.presentation.transfers.DepositUiState;
import com.valvonix.feature.account.presentation.transfers.TransferScreenKt;
import com.valvonix.feature.account.presentation.transfers.TransferUiState;
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreenKt;
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalUiState;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenUiState;
import com.valvonix.feature.common.core.ext.ModifierKt;
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskScreenKt;
import com.valvonix.feature.contactus.presentation.chat_two_desk.Chat2DeskUiState;
import com.valvonix.feature.orders.presentation.OrdersScreenKt;
import com.valvonix.feature.orders.presentation.OrdersScreenUiState;
import com.valvonix.feature.payment_methods.view.components.old.ViewCollapsingTopAppBarKt;
import com.valvonix.feature.payment_methods.view.screens.add_image.PhotoPickerBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenUiState;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreenKt;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationUiState;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenKt;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenUiState;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState;
import com.valvonix.quotes.presentation.main.main_content.MainContentBlockKt;
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem;
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableNettingItem;
import com.valvonix.uikit.utils.KeyboardAsMutableStateKt;
import com.valvonix.webview.presentation.view.webview.ValvonixWebView;
import com.valvonix.webview.presentation.webview.WebViewScreenKt;
import com.valvonix.webview.presentation.webview.WebViewScreenUiState;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.skydoves.balloon.compose.BalloonComposeView;
import com.skydoves.balloon.compose.BalloonKt;

import io.ktor.client.plugins.websocket.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.HeaderValueParam;
import io.ktor.http.auth.HeaderValueEncoding;
import io.ktor.http.auth.HttpAuthHeader;
import io.refiner.ui.RefinerSurveyFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

/**
 * Implements the raw Function1, so both the argument and the result are Object, and type agreement
 * rests only on the id.
 */
public final class SheetSelectionHandler implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int lambdaId;
    /**
     * Cast per id inside invoke(). For example, it is a MutableState for the web-view ids 6, 8, 9,
     * 11, 17 and 18, and a View for id 28 and the default branch.
     */
    public final Object firstCapture;
    /**
     * Second captured value. For ids 0 to 3 it is always NavigateComposeBottomSheetVM, which is
     * passed to the handler along with the sheet.
     */
    public final Object secondCapture;

    /**
     * No check ties the id to the capture types. A wrong combination fails with a
     * ClassCastException on the first invoke() rather than at construction.
     */
    public SheetSelectionHandler(int i, Object obj, Object obj2) {
        this.lambdaId = i;
        this.firstCapture = obj;
        this.secondCapture = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike SheetActionHandler, the argument given at call time is cast too. The caller of
        // invoke() must therefore supply the type that matches the id, such as a SelectableItem
        // for id 1 or a Uri for id 3.
        switch (this.lambdaId) {
            case 0:
                // Ids 0 to 2 receive a SelectableNettingItem or SelectableItem as the argument,
                // paired with the captured sheet, so the handler gets both the source sheet and
                // the chosen item.
                return NavigateComposeBottomSheetKt.renderSheet$lambda$52$lambda$51$lambda$50((ComposeBottomSheet.SelectableListNettingBottomSheet) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture, (SelectableNettingItem) obj);
            case 1:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$49$lambda$48$lambda$47((ComposeBottomSheet.SelectableChipsBottomSheet) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture, (SelectableItem) obj);
            case 2:
                return NavigateComposeBottomSheetKt.renderSheet$lambda$59$lambda$58((ComposeBottomSheet.SelectableChipsWithButtonBottomSheet) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture, (SelectableItem) obj);
            case 3:
                // Id 3 takes a Uri at call time. Id 14 has the same argument type but captures two
                // callbacks instead of a sheet and view model.
                return NavigateComposeBottomSheetKt.renderSheet$lambda$25$lambda$24$lambda$23((ComposeBottomSheet.PhotoPickerBottomSheet) this.firstCapture, (NavigateComposeBottomSheetVM) this.secondCapture, (Uri) obj);
            case 4:
                // Id 4 captures a Class and an ActivityResultLauncher and receives an
                // AppUpdateInfo when invoked.
                return GooglePlayUpdateInteractor.onStartUpdateInfo$lambda$0((Class) this.firstCapture, (ActivityResultLauncher) this.secondCapture, (AppUpdateInfo) obj);
            case 5:
                // Id 5 captures the DAO and the entity up front and receives the SQLiteConnection
                // only when the callback is run.
                return UserSessionDao_Impl.insertSession$lambda$0((UserSessionDao_Impl) this.firstCapture, (UserSessionEntity) this.secondCapture, (SQLiteConnection) obj);
            case 6:
                // Ids 6, 8, 9, 11, 17 and 18 share one shape: a MutableState first, a screen state
                // second, and a ValvonixWebView passed in. Id 21 uses the same kinds of types with
                // the two captures swapped, so its ordering must not be copied from these.
                return DepositScreenKt.DepositWebViewScaffold$lambda$13$lambda$12$lambda$11$lambda$9((MutableState) this.firstCapture, (DepositUiState) this.secondCapture, (ValvonixWebView) obj);
            case 7:
                return AccountScreenVM.onChangeLeverageSelected$lambda$9((AccountScreenVM) this.firstCapture, (String) this.secondCapture, (SelectableItem) obj);
            case 8:
                return TransferScreenKt.TransferWebViewScaffold$lambda$13$lambda$12$lambda$11$lambda$9((MutableState) this.firstCapture, (TransferUiState) this.secondCapture, (ValvonixWebView) obj);
            case 9:
                return WithdrawalScreenKt.WithdrawalWebViewScaffold$lambda$13$lambda$12$lambda$11$lambda$9((MutableState) this.firstCapture, (WithdrawalUiState) this.secondCapture, (ValvonixWebView) obj);
            case 10:
                // Id 10 receives a boxed Boolean. A null argument passes the cast and is handed on
                // as null.
                return AiAnalyticsScreenKt.AiAnalyticsScreen$lambda$2$lambda$1((FocusManager) this.firstCapture, (AiAnalyticsScreenUiState) this.secondCapture, (Boolean) obj);
            case 11:
                return Chat2DeskScreenKt.Chat2DeskWebViewScaffold$lambda$12$lambda$11$lambda$9((MutableState) this.firstCapture, (Chat2DeskUiState) this.secondCapture, (ValvonixWebView) obj);
            case 12:
                // Ids 12 and 15 both capture a LazyPagingItems and a screen state and receive a
                // LazyListScope, but in opposite capture order.
                return OrdersScreenKt.OpenAndPendingTab$lambda$2$lambda$1$lambda$0((LazyPagingItems) this.firstCapture, (OrdersScreenUiState) this.secondCapture, (LazyListScope) obj);
            case 13:
                return ViewCollapsingTopAppBarKt.ViewCollapsingTopAppBar$lambda$23$lambda$22$lambda$21((MutableState) this.firstCapture, (MutableState) this.secondCapture, (LayoutCoordinates) obj);
            case 14:
                return PhotoPickerBottomSheetKt.rememberImageLoaderLauncher$lambda$2$lambda$1((Function1) this.firstCapture, (Function0) this.secondCapture, (Uri) obj);
            case 15:
                return EventDetailsScreenKt.buildEventList$lambda$7((EventDetailsScreenUiState) this.firstCapture, (LazyPagingItems) this.secondCapture, (LazyListScope) obj);
            case 16:
                return PremiumAnalyticsIdeaDetailsScreenKt.PremiumAnalyticsIdeaDetailsHtmlWebView$lambda$74$lambda$73$lambda$71((PremiumAnalyticsIdeaDetailsScreenUiState) this.firstCapture, (MutableState) this.secondCapture, (Context) obj);
            case 17:
                return VerificationPaymentMethodScreenKt.VerificationPaymentMethodWebViewScaffold$lambda$13$lambda$12$lambda$11$lambda$9((MutableState) this.firstCapture, (VerificationUiState) this.secondCapture, (ValvonixWebView) obj);
            case 18:
                return TradingWebViewScreenKt.TradingWebViewScaffold$lambda$13$lambda$12$lambda$11$lambda$9((MutableState) this.firstCapture, (TradingWebViewScreenUiState) this.secondCapture, (ValvonixWebView) obj);
            case 19:
                // Id 19 captures two Strings and receives CreationExtras at call time.
                return Enable2FaScreenKt.createEnable2FaScreenVM$lambda$43((String) this.firstCapture, (String) this.secondCapture, (CreationExtras) obj);
            case 20:
                return MainContentBlockKt.MainChangesContent$lambda$13$lambda$12((QuotesMainScreenUiState) this.firstCapture, (Function1) this.secondCapture, (String) obj);
            case 21:
                return WebViewScreenKt.WebViewScaffold$lambda$28$lambda$27$lambda$25((WebViewScreenUiState) this.firstCapture, (MutableState) this.secondCapture, (ValvonixWebView) obj);
            case 22:
                // Ids 22 to 27 call into library code. Their arguments are, in order, a
                // DisposableEffectScope, a HeaderValueParam, any object, an HttpRequestBuilder, an
                // Integer and a Bundle.
                return BalloonKt.i((BalloonComposeView) this.firstCapture, (ComposeView) this.secondCapture, (DisposableEffectScope) obj);
            case 23:
                return HttpAuthHeader.Parameterized.a((HttpAuthHeader.Parameterized) this.firstCapture, (HeaderValueEncoding) this.secondCapture, (HeaderValueParam) obj);
            case 24:
                // This is the only branch that forwards the argument without a cast, so any
                // object, including null, is accepted.
                return Operations.a((Operations) this.firstCapture, (String) this.secondCapture, obj);
            case 25:
                return BuildersKt.m((Integer) this.firstCapture, (Function1) this.secondCapture, (HttpRequestBuilder) obj);
            case 26:
                return RefinerSurveyFragment.e((RefinerSurveyFragment) this.firstCapture, (FrameLayout) this.secondCapture, (Integer) obj);
            case 27:
                return SerializableSaverKt.a((KSerializer) this.firstCapture, (SavedStateConfiguration) this.secondCapture, (Bundle) obj);
            case 28:
                // Id 28 and the default branch both capture a View and receive a
                // DisposableEffectScope. They differ only in whether the second capture is a
                // MutableIntState or a MutableState.
                return ModifierKt.registerImeListener$lambda$39$lambda$38$lambda$36((View) this.firstCapture, (MutableIntState) this.secondCapture, (DisposableEffectScope) obj);
            // Any id above 28 or below 0 reaches this branch.
            default:
                return KeyboardAsMutableStateKt.trackKeyboardVisibility$lambda$7((View) this.firstCapture, (MutableState) this.secondCapture, (DisposableEffectScope) obj);
        }
    }
}
