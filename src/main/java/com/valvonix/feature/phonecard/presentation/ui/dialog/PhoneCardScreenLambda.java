/*
 * Packs thirty unrelated one-argument callbacks into one class. The constructor stores an untyped
 * state and a selector, and invoke casts both the state and its argument to the types the chosen
 * case expects before it delegates. The callbacks include lazy list content builders, toggle and
 * text handlers, layout, semantics and graphics hooks, a view model creator and Ktor client
 * helpers. Nothing checks that the state matches the selector, so a mismatch shows up only at
 * invoke time as a ClassCastException.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.gestures.AnchoredDraggableState;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.Density;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.FilterVolatilityItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenUiState;
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheetVM;
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenKt;
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenUiState;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreenKt;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationUiState;
import com.valvonix.feature.security.presentation.SecurityItemUiState;
import com.valvonix.feature.security.presentation.SecurityScreenKt;
import com.valvonix.feature.security.presentation.SecurityUiState;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenUiState;
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreenKt;
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreenVM;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeState;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeViewKt;
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreenUiState;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.SelectedSymbolBlockKt;
import com.valvonix.quotes.presentation.view.old.SwipeAbleItemViewSimpleKt;
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState;
import com.valvonix.uikit.design_system.view.chips.ChipsItemViewKt;
import com.valvonix.uikit.design_system.view.chips.ChipsViewKt;
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState;
import com.valvonix.uikit.design_system.view.index_bar.LazyColumnWithIndexBarKt;
import com.valvonix.uikit.design_system.view.index_bar.state.LazyColumnWithIndexBarUiState;
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleKt;
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState;
import com.valvonix.uikit.design_system.view.text_area.TextAreaKt;
import com.valvonix.uikit.design_system.view.text_area.TextAreaUiState;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngine;
import io.ktor.client.plugins.HttpClientPlugin;
import io.ktor.http.CodecsKt;
import io.ktor.websocket.PingPongKt;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CompletableJob;

// Shared one-argument lambda; selector picks the body and the type of the captured state.
public final class PhoneCardScreenLambda implements Function1<Object, Object> {
    /**
     * This is held as Object because its real type differs per selector, for example a
     * MutableFloatState for 1 and an Activity for 13.
     */
    public final Object state;
    /**
     * The selector is final, so a given instance always runs the same branch.
     */
    public final int selector;

    public PhoneCardScreenLambda(Object obj, int selector) {
        this.selector = selector;
        this.state = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both casts happen inside the chosen case, so a mismatched state or argument fails only
        // when that case runs.
        switch (this.selector) {
            case 0:
                // Cases 0, 4, 6, 7, 9, 12, 14, 17, 18, 21 and 22 take a LazyListScope, the
                // receiver a lazy list's content block runs with, and pair it with the state that
                // holds the items.
                return SelectPhoneCountryCodeScreenScreenKt.buildCountryListItems((SelectPhoneCountryCodeScreenScreenUiState) this.state, (LazyListScope) obj);
            case 1:
                // Here the state is a mutable float holder, and the argument is the
                // LayoutCoordinates of a laid-out node.
                return PremiumAnalyticsDigestDetailsScreenKt.onDigestDetailsPositioned((MutableFloatState) this.state, (LayoutCoordinates) obj);
            case 2:
                // Unlike the other cases, the state is a view model, passed as the first argument
                // to a static method on its own class.
                return EconomicCalendarListScreenVM.volatilityLabel((EconomicCalendarListScreenVM) this.state, (EventCalendarFilterVolatility) obj);
            case 3:
                // Cases 3, 5 and 11 take a Boolean, pairing an item's UI state with the value its
                // toggle reports.
                return EventCalendarFilterVolatilityBottomSheetKt.onVolatilityItemChecked((FilterVolatilityItemUiState) this.state, (Boolean) obj);
            case 4:
                return EventCalendarFilterCountryScreenKt.filterCountryListItems((EventCalendarFilterCountryScreenUiState) this.state, (LazyListScope) obj);
            case 5:
                return FilterCountryWithToggleItemKt.onCountryToggleChanged((FilterCountryWithToggleItemUiState) this.state, (Boolean) obj);
            case 6:
                return SelectedCountryBlockKt.selectedCountryItems((SelectedCountryBlockUiState) this.state, (LazyListScope) obj);
            case 7:
                return PremiumAnalyticsEventListScreenKt.eventListItems((PremiumAnalyticsEventListScreenUiState) this.state, (LazyListScope) obj);
            case 8:
                // A DisposableEffectScope argument makes this the body of a DisposableEffect, so
                // its result is the effect's dispose handle.
                return SuccessVerificationBottomSheetKt.successVerificationDisposableEffect((SuccessVerificationBottomSheetVM) this.state, (DisposableEffectScope) obj);
            case 9:
                return ProfileScreenKt.addMainBlockItems((ProfileScreenUiState) this.state, (LazyListScope) obj);
            case 10:
                // The argument is a Context, the input an Android view factory receives. The
                // captured verification state supplies the data the view is built from.
                return VerificationPaymentMethodScreenKt.createWebView((VerificationUiState) this.state, (Context) obj);
            case 11:
                return SecurityScreenKt.onSecurityItemToggled((SecurityItemUiState) this.state, (Boolean) obj);
            case 12:
                return SecurityScreenKt.buildItemsList((SecurityUiState) this.state, (LazyListScope) obj);
            case 13:
                // This case pairs an Activity with CreationExtras, the inputs that view model
                // creation takes.
                return SecurityScreenKt.securityContentViewModel((Activity) this.state, (CreationExtras) obj);
            case 14:
                return MoreUniversalScreenKt.moreUniversalScreenItems((MoreUniversalScreenUiState) this.state, (LazyListScope) obj);
            case 15:
                // Cases 15, 16 and 24 take a String, the current text of an input, alongside the
                // state or view model it updates.
                return Disable2FaScreenKt.onDisable2FaCodeChanged((Disable2FaScreenVM) this.state, (String) obj);
            case 16:
                return EnterPartnerCodeViewKt.onPartnerCodeChanged((EnterPartnerCodeState) this.state, (String) obj);
            case 17:
                return AddFavouriteScreenKt.populateSymbolList((AddFavouriteScreenUiState) this.state, (LazyListScope) obj);
            case 18:
                return SelectedSymbolBlockKt.addSelectedSymbolItems((SnapshotStateList) this.state, (LazyListScope) obj);
            case 19:
                return SwipeAbleItemViewSimpleKt.updateSwipeAnchors((AnchoredDraggableState) this.state, (Density) obj);
            case 20:
                // SemanticsPropertyReceiver is the receiver of a semantics block, so this case
                // sets the chip's accessibility properties from its UI state.
                return ChipsItemViewKt.chipSemantics((ChipsItemUiState) this.state, (SemanticsPropertyReceiver) obj);
            case 21:
                return ChipsViewKt.buildChipsRow((ChipsViewUiState) this.state, (LazyListScope) obj);
            case 22:
                return LazyColumnWithIndexBarKt.indexedListItems((LazyColumnWithIndexBarUiState) this.state, (LazyListScope) obj);
            case 23:
                // GraphicsLayerScope is the receiver of a graphicsLayer block, so the captured
                // title texts are available while layer properties are set.
                return NavBarTitleKt.titleGraphicsLayer((NavBarTitleState.Texts) this.state, (GraphicsLayerScope) obj);
            case 24:
                return TextAreaKt.onTextAreaValueChanged((TextAreaUiState) this.state, (String) obj);
            case 25:
                // Cases 25, 27 and 29 take a Throwable argument, the shape of a job completion
                // handler, which receives the failure cause or null.
                return HttpClient.a((HttpClient) this.state, (Throwable) obj);
            case 26:
                return HttpClientConfig.b((HttpClientPlugin) this.state, (HttpClient) obj);
            case 27:
                return HttpClientKt.a((HttpClientEngine) this.state, (Throwable) obj);
            case 28:
                // Here the state is a StringBuilder, and each call supplies a single Byte.
                return CodecsKt.d((StringBuilder) this.state, (Byte) obj);
            default:
                // This branch runs for selector 29 and for every selector outside 0 to 28,
                // including negative ones.
                return PingPongKt.a((CompletableJob) this.state, (Throwable) obj);
        }
    }
}
