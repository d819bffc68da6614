/*
 * Turns one captured object plus a two-argument call into a call to one of thirty static
 * functions, so a single Function2 type can stand in for many composable content blocks and a few
 * plain callbacks. The constructor fixes the captured object and the selector. invoke reads the
 * selector, casts the captured object to the type that branch expects, casts the two call
 * arguments, and returns whatever the target returns. Most branches take a Composer followed by an
 * Integer change mask, but four take other argument types. Both fields are final, so an instance's
 * target never changes after construction.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet;
import com.valvonix.feature.account.presentation.new_trading_account.NewTradingAccountInfoBottomSheetKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4ScreenKt;
import com.valvonix.feature.account.presentation.new_trading_account.mt4.NewTradingAccountMt4UiState;
import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreenKt;
import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreenVM;
import com.valvonix.feature.home.presentation.ui.technical_work.TechnicalWorkSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCardKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCardUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlockUiState;
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.EventsDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.EventsDayBlockUiState;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetUiState;
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppViewVm;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenKt;
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2FaScreenVM;
import com.valvonix.partnership.view.screen.accepted.AcceptedScreenKt;
import com.valvonix.partnership.view.screen.accepted.UiState;
import com.valvonix.partnership.view.screen.cancel_code.SuccessCancelCodeScreenKt;
import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCodeKt;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeState;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeViewKt;
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenUiState;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemUiState;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemUiState;
import com.valvonix.quotes.presentation.favourite.add.toolbar.ToolbarBlockKt;
import com.valvonix.quotes.presentation.main.item.SymbolItemKt;
import com.valvonix.quotes.presentation.main.item.SymbolItemUiState;
import com.valvonix.quotes.presentation.view.symbol.SymbolBlockKt;
import com.valvonix.quotes.presentation.view.symbol.SymbolBlockUiState;

import io.ktor.client.engine.android.AndroidClientEngine;
import io.ktor.http.URLBuilder;
import io.ktor.http.URLParserKt;

import java.net.HttpURLConnection;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;
import kotlinx.coroutines.future.FutureKt;

public final class ComposeContentDispatcher implements Function2 {
    /**
     * Handed to the selected target as its first parameter. Its runtime type must match the branch
     * that selector picks; selector 0, for example, needs a
     * PremiumAnalyticsDigestDetailsScreenUiState. A mismatch throws ClassCastException when invoke
     * runs, not when the object is built.
     */
    public final Object content;
    // Selects which of the merged lambda bodies this instance runs; argument types depend on it.
    public final int selector;

    /**
     * Stores the pair without checking it, so a selector that does not fit the content type is
     * only detected on the first invoke. The content comes first and the selector second, which is
     * the reverse of the field order.
     */
    public ComposeContentDispatcher(Object obj, int i) {
        this.selector = i;
        this.content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The selector is read on every call. With selector 7, for example, content is cast to
        // State and the call becomes digestContent(state, composer, changed).
        int i = this.selector;
        switch (i) {
            // Cases 0 to 22, 27, 28 and the default all cast obj to Composer and obj2 to Integer.
            // Callers must therefore pass the current Composer first and the change-flags integer
            // second.
            case 0:
                return PremiumAnalyticsDigestDetailsScreenKt.digestImageContent((PremiumAnalyticsDigestDetailsScreenUiState) this.content, (Composer) obj, (Integer) obj2);
            case 1:
                return PremiumAnalyticsDigestListScreenKt.premiumAnalyticsScreenContent((PremiumAnalyticsDigestListScreenVM) this.content, (Composer) obj, (Integer) obj2);
            case 2:
                return SelectedCountryItemKt.renderDeleteIcon((SelectedCountryItemUiState) this.content, (Composer) obj, (Integer) obj2);
            case 3:
                return EventCalendarCardKt.renderEventCalendarCardContent((EventCalendarCardUiState) this.content, (Composer) obj, (Integer) obj2);
            case 4:
                return EventDayItemKt.invokeEventDayItemContent((EventDayItemUiState) this.content, (Composer) obj, (Integer) obj2);
            case 5:
                return PremiumAnalyticsEventListScreenKt.PremiumAnalyticsEventListContent((PremiumAnalyticsEventListScreenVM) this.content, (Composer) obj, (Integer) obj2);
            case 6:
                return EconomicCalendarPreviewBlockKt.renderEventList((EconomicCalendarPreviewBlockUiState) this.content, (Composer) obj, (Integer) obj2);
            case 7:
                // Content here is a Compose State holder rather than a view model or UI-state
                // object, so the target receives the holder itself, not a value read from it.
                return PremiumAnalyticsBlockKt.digestContent((State) this.content, (Composer) obj, (Integer) obj2);
            case 8:
                return PremiumAnalyticsMainScreenKt.collectAndShowMainScreen((PremiumAnalyticsMainScreenVM) this.content, (Composer) obj, (Integer) obj2);
            case 9:
                return EventsDayBlockKt.renderEventList((EventsDayBlockUiState) this.content, (Composer) obj, (Integer) obj2);
            case 10:
                return ChangeDocumentVerificationBottomSheetKt.ChangeDocumentVerificationBottomSheetContent((ChangeDocumentVerificationBottomSheetUiState) this.content, (Composer) obj, (Integer) obj2);
            case 11:
                return Enable2FaScreenKt.invokeGooglePlayCardContent((Enable2FaScreenVM) this.content, (Composer) obj, (Integer) obj2);
            case 12:
                return AcceptedScreenKt.renderContent((UiState) this.content, (Composer) obj, (Integer) obj2);
            // Cases 12, 13 and 14 each use a class with the simple name UiState. Only one of them
            // can be imported, so these two casts spell out their fully qualified names to keep
            // the three types apart.
            case 13:
                return SuccessCancelCodeScreenKt.screenContent((com.valvonix.partnership.view.screen.cancel_code.UiState) this.content, (Composer) obj, (Integer) obj2);
            case 14:
                return FailCancelCodeKt.failCancelCodeContent((com.valvonix.partnership.view.screen.fail_cancel_code.UiState) this.content, (Composer) obj, (Integer) obj2);
            case 15:
                return EnterPartnerCodeViewKt.EnterPartnerCodeContent((EnterPartnerCodeState) this.content, (Composer) obj, (Integer) obj2);
            case 16:
                return SymbolWithToggleItemKt.checkIcon((SymbolWithToggleItemUiState) this.content, (Composer) obj, (Integer) obj2);
            case 17:
                return SelectedSymbolItemKt.deleteIconContent((SelectedSymbolItemUiState) this.content, (Composer) obj, (Integer) obj2);
            case 18:
                return SymbolItemKt.SymbolItemContent((SymbolItemUiState) this.content, (Composer) obj, (Integer) obj2);
            case 19:
                return SymbolBlockKt.symbolBlockContent((SymbolBlockUiState) this.content, (Composer) obj, (Integer) obj2);
            case 20:
                return NewTradingAccountInfoBottomSheetKt.newTradingAccountInfoContent((ComposeBottomSheet.NewTradingAccountInfoBottomSheet) this.content, (Composer) obj, (Integer) obj2);
            case 21:
                return NewTradingAccountMt4ScreenKt.renderDescription((NewTradingAccountMt4UiState) this.content, (Composer) obj, (Integer) obj2);
            case 22:
                return ActiveSessionErrorScreenKt.contactSupportCell((ActiveSessionErrorScreenVM) this.content, (Composer) obj, (Integer) obj2);
            // Cases 23 to 26 take no Composer. Each casts the two call arguments to its own types,
            // so the same invoke also serves callbacks whose arguments are not a Composer and a
            // change mask. Here both arguments must be Strings.
            case 23:
                return AndroidClientEngine.c((HttpURLConnection) this.content, (String) obj, (String) obj2);
            case 24:
                return URLParserKt.a((URLBuilder) this.content, (String) obj, (List) obj2);
            case 25:
                // obj is an Integer and obj2 a CoroutineContext.Element, the reverse of the
                // Composer branches, where the Integer comes second.
                return SafeCollector_commonKt.a((SafeCollector) this.content, (Integer) obj, (CoroutineContext.Element) obj2);
            case 26:
                // obj is passed through uncast, so any value, including null, reaches the target.
                // Only obj2 must be a Throwable or null, since casting null never fails.
                return FutureKt.c((CompletableDeferred) this.content, obj, (Throwable) obj2);
            case 27:
                return UpdateAppScreenKt.invokeUpdateAppScreenBody((UpdateAppViewVm) this.content, (Composer) obj, (Integer) obj2);
            case 28:
                // Content is a Function0 here, so the captured value is a callback rather than
                // state.
                return TechnicalWorkSheetKt.technicalWorkSheetContent((Function0) this.content, (Composer) obj, (Integer) obj2);
            // Handles selector 29 and also any value outside 0 to 28, including negatives. An
            // out-of-range selector therefore does not fail fast; it surfaces as a
            // ClassCastException unless content happens to be an AddFavouriteScreenUiState.
            default:
                return ToolbarBlockKt.saveTextContent((AddFavouriteScreenUiState) this.content, (Composer) obj, (Integer) obj2);
        }
    }
}
