/*
 * Routes one argument to one of thirty fixed one-argument calls, chosen by an integer kind stored
 * at construction, so one Function1 class can serve as many distinct handlers. Each branch casts
 * the untyped argument to the type it expects (an action object, a String, a Boolean or a
 * LazyListScope) and returns the callee's result as is. No other state is held, so the numbering
 * shared with whoever constructs instances is the only contract.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card;

import androidx.compose.foundation.lazy.LazyListScope;

import com.valvonix.feature.premiumanalytics.presentation.digest.list.ComposableSingletons$PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.ComposableSingletons$EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenUiAction;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.ComposableSingletons$SelectedCountryItemKt;
import com.valvonix.feature.premiumanalytics.presentation.main.ComposableSingletons$PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenUiAction;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.ComposableSingletons$DigestDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.DigestDayBlockUiAction;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.ComposableSingletons$EventsDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.EventsDayBlockUiAction;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.ComposableSingletons$TradingIdeasBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.TradingIdeasBlockUiAction;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiStateKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.ComposableSingletons$TradingIdeaSmallCardKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCardUiAction;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetOuterUiState;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetUiStateKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.ComposableSingletons$DocumentVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenUiAction;
import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreenUiStateKt;
import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreenVM;
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreenUiStateKt;

import kotlin.jvm.functions.Function1;

public final class DigestCardActionDispatcher implements Function1 {
    /**
     * Values 0 to 28 pick a case; any other value, including negative ones, falls through to
     * ignoreText in the default branch.
     */
    public final int kind;

    /**
     * The value is taken as given, and nothing ties it to an argument type, so a mismatch surfaces
     * only when invoke casts.
     */
    public DigestCardActionDispatcher(int i) {
        this.kind = i;
    }

    /**
     * A wrong runtime type throws ClassCastException at the cast. A null passes the reference
     * casts but throws NullPointerException in kinds 9 and 10, where it is unboxed.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kinds 0 through 6 all accept a DigestCardItemUiAction, so the same action value
                // fits any of them; they differ only in the callee.
                return DigestCardItemKt.onDefaultPreviewAction((DigestCardItemUiAction) obj);
            case 1:
                return DigestCardItemKt.onLoadingPreviewAction((DigestCardItemUiAction) obj);
            case 2:
                return DigestCardItemKt.onErrorPreviewAction((DigestCardItemUiAction) obj);
            case 3:
                return DigestCardItemKt.onEmptyPreviewAction((DigestCardItemUiAction) obj);
            case 4:
                return DigestCardItemKt.onDarkPreviewAction((DigestCardItemUiAction) obj);
            case 5:
                return DigestCardItemKt.onLightPreviewAction((DigestCardItemUiAction) obj);
            case 6:
                return ComposableSingletons$PremiumAnalyticsDigestListScreenKt.ignoreDigestCardAction((DigestCardItemUiAction) obj);
            case 7:
                return ComposableSingletons$EventDetailsScreenKt.ignoreEventDetailsAction((EventDetailsScreenUiAction) obj);
            case 8:
                // Kinds 8, 19, 20, 27, 28 and the default take a String. Kinds 9 and 10 take a
                // Boolean and pass the unboxed primitive; for example, kind 9 invoked with
                // Boolean.TRUE calls ignoreFocusChange(true).
                return EventCalendarFilterCountryScreenUiStateKt.ignoreSearchText((String) obj);
            case 9:
                return EventCalendarFilterCountryScreenUiStateKt.ignoreFocusChange(((Boolean) obj).booleanValue());
            case 10:
                return EventCalendarFilterCountryScreenUiStateKt.ignoreCheckAllCountries(((Boolean) obj).booleanValue());
            case 11:
                // This is the only branch that receives a LazyListScope, and it hands the scope
                // itself to the callee rather than an action or a value.
                return ComposableSingletons$SelectedCountryItemKt.previewListContent((LazyListScope) obj);
            case 12:
                return ComposableSingletons$PremiumAnalyticsMainScreenKt.ignoreMainScreenAction((PremiumAnalyticsMainScreenUiAction) obj);
            case 13:
                return ComposableSingletons$DigestDayBlockKt.ignoreDigestDayAction((DigestDayBlockUiAction) obj);
            case 14:
                return ComposableSingletons$DigestDayBlockKt.ignoreDigestDayLoadingAction((DigestDayBlockUiAction) obj);
            case 15:
                return ComposableSingletons$EventsDayBlockKt.ignoreEventsDayAction((EventsDayBlockUiAction) obj);
            case 16:
                return ComposableSingletons$EventsDayBlockKt.ignoreEventsDayLoadingAction((EventsDayBlockUiAction) obj);
            case 17:
                return ComposableSingletons$TradingIdeasBlockKt.ignoreTradingIdeasAction((TradingIdeasBlockUiAction) obj);
            case 18:
                return ComposableSingletons$TradingIdeasBlockKt.ignoreTradingIdeasLoadingAction((TradingIdeasBlockUiAction) obj);
            case 19:
                return TradingIdeaItemUiStateKt.onTestItemClick((String) obj);
            case 20:
                return TradingIdeaItemUiStateKt.onSkeletonItemClick((String) obj);
            case 21:
                return ComposableSingletons$TradingIdeaSmallCardKt.ignoreSmallCardAction((TradingIdeaSmallCardUiAction) obj);
            case 22:
                return ComposableSingletons$TradingIdeaSmallCardKt.ignoreSmallCardLoadingAction((TradingIdeaSmallCardUiAction) obj);
            case 23:
                // Casts to the outer state type ChangeDocumentVerificationBottomSheetOuterUiState
                // rather than to an action type like its neighbours.
                return ChangeDocumentVerificationBottomSheetUiStateKt.noOpOuterStateChange((ChangeDocumentVerificationBottomSheetOuterUiState) obj);
            case 24:
                return ComposableSingletons$DocumentVerifyScreenKt.ignoreDocumentVerifyAction((DocumentVerifyScreenUiAction) obj);
            case 25:
                return ComposableSingletons$DocumentVerifyScreenKt.ignoreDocumentVerifyLoadingAction((DocumentVerifyScreenUiAction) obj);
            case 26:
                return ComposableSingletons$DocumentVerifyScreenKt.ignoreDocumentVerifyErrorAction((DocumentVerifyScreenUiAction) obj);
            case 27:
                return EmailChangeScreenUiStateKt.noOpEmailChange((String) obj);
            case 28:
                // This branch goes to EmailChangeScreenVM rather than a UI state or composable
                // holder, and whatever isEmailValid returns is handed back as the Function1
                // result.
                return EmailChangeScreenVM.isEmailValid((String) obj);
            // Catches kind 29 and every value outside 0 to 28; for example, kind 40 invoked with
            // "a" calls ignoreText("a").
            default:
                return EmailConfirmScreenUiStateKt.ignoreText((String) obj);
        }
    }
}
