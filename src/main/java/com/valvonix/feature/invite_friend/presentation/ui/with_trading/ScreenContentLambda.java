/*
 * Routes one Function2 call, which takes a Compose Composer and an Integer of change flags, to one
 * of thirty static content functions. These functions span the invite-friend, MFA, notifications,
 * phone card, PIN, premium analytics, profile, restricted-country, security and more-tab features.
 * Each instance holds a fixed selector, one captured argument and an int, all set once in the
 * constructor and never changed. On invoke, the selector picks the target and the captured object
 * is cast to that target's parameter type. The four values then go to the target in the order
 * captured, changed, composer, flags, and the target's return value is passed straight back.
 */
package com.valvonix.feature.invite_friend.presentation.ui.with_trading;

import androidx.compose.runtime.Composer;

import com.valvonix.domain.mfa.entity.MfaWorkflowType;
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreenKt;
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreenUiState;
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenKt;
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenUiState;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardInnerUiState;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardKt;
import com.valvonix.feature.phonecard.presentation.ui.view.PhoneDropDownCardOuterUiState;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenKt;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenOuterUiState;
import com.valvonix.feature.pinprotect.presentation.ui.PinVerifyScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemStyle;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventValueUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_date.EventCalendarFilterDateBottomSheetUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility.EventCalendarFilterVolatilityBottomSheetUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item.FilterCountryWithToggleItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.SelectedCountryBlockUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlockUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListVM;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaListItemKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetOuterUiState;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetUiState;
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreenUiState;
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenKt;
import com.valvonix.feature.profile.presentation.ui.main.VerificationItemUiState;
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreenUiState;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetKt;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetOuterUiState;
import com.valvonix.feature.restricted_country.presentation.ui.bs.RestrictCountryBottomSheetUiState;
import com.valvonix.feature.security.presentation.SecurityItemUiState;
import com.valvonix.feature.security.presentation.SecurityScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalItemUiState;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenUiState;

import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; "kind" selects which composable is re-invoked with the captured state.
public final class ScreenContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke. Values 0 to 28 each map to their own target, and every other
     * value (29, negative or larger) falls to the default MoreUniversalScreenUiState target. The
     * value must agree with the runtime type of captured, or the cast in that branch throws
     * ClassCastException.
     */
    public final  int kind;
    /**
     * Passed first to the target. It is declared as Object so one class can serve every branch,
     * which moves the type check to the cast inside invoke. For example, kind 4 needs a
     * PhoneDropDownCardInnerUiState and kind 5 needs a PhoneDropDownCardOuterUiState, even though
     * both reach functions in PhoneDropDownCardKt.
     */
    public final Object captured;
    /**
     * Forwarded unchanged as the second argument of every target. It is fixed at construction and
     * is separate from the per-call flags that arrive as the second parameter of invoke.
     */
    public final int changed;

    /**
     * Parameters come in the order captured, changed, kind, which differs from the field order, so
     * callers must pass the selector last. Swapping changed and kind still compiles because both
     * are int, but it silently routes the call to another branch.
     */
    public ScreenContentLambda(Object captured, int changed, int kind) {
        this.kind = kind;
        this.captured = captured;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Several screens take two kinds with different captured types: 1 and 2 for MfaScreen, 4
        // and 5 for PhoneDropDownCard, 6 and 7 for PinVerifyScreen, 20 and 21 for
        // ChangeDocumentVerificationBottomSheet, 25 and 26 for RestrictCountryBottomSheet, and 28
        // plus default for MoreUniversalScreen. A new target needs a new case number below the
        // default so existing selectors keep their meaning.
        switch(this.kind) {
            case 0:
                // Kind 0 is the invite-friend-with-trading content from this same package, so it
                // needs no import. Its captured value must be an InviteFriendWithTradingUiState.
                return InviteFriendWithTradingScreenKt.invoke$lambda$8((InviteFriendWithTradingUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 1:
                // Here captured is an MfaWorkflowType from the domain layer rather than a UI
                // state. Kind 2 reaches the same screen file with an MfaScreenUiState instead.
                return MfaScreenKt.MfaScreen$lambda$0((MfaWorkflowType)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 2:
                return MfaScreenKt.MfaScreen$lambda$2((MfaScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 3:
                return NotificationsMainScreenKt.NotificationsMainScreen$lambda$2((NotificationsMainScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 4:
                return PhoneDropDownCardKt.PhoneDropDownCard$lambda$0((PhoneDropDownCardInnerUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 5:
                return PhoneDropDownCardKt.PhoneDropDownCard$lambda$1((PhoneDropDownCardOuterUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 6:
                return PinVerifyScreenKt.PinVerifyScreen$lambda$0((PinVerifyScreenOuterUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 7:
                return PinVerifyScreenKt.PinVerifyScreen$lambda$1((PinVerifyScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 8:
                // Captured is a DigestCardItemStyle rather than a UI state, and it drives the
                // LoadingView target of the digest card.
                return DigestCardItemKt.LoadingView$lambda$1((DigestCardItemStyle)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 9:
                // Kinds 9 and 10 both call into EventDetailsScreenKt but need different captured
                // types. Kind 9 takes the whole EventDetailsScreenUiState for the detail block,
                // and kind 10 takes a single EventValueUiState for one history item.
                return EventDetailsScreenKt.EventDetailBlock$lambda$45((EventDetailsScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 10:
                return EventDetailsScreenKt.EventHistoryItem$lambda$62((EventValueUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 11:
                return EventCalendarFilterDateBottomSheetKt.EventCalendarFilterDateBottomSheet$lambda$0((EventCalendarFilterDateBottomSheetUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 12:
                return EventCalendarFilterVolatilityBottomSheetKt.EventCalendarFilterVolatilityBottomSheet$lambda$1((EventCalendarFilterVolatilityBottomSheetUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 13:
                return FilterCountryWithToggleItemKt.FilterCountryWithToggleItem$lambda$1((FilterCountryWithToggleItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 14:
                return SelectedCountryBlockKt.SelectedCountryBlock$lambda$1((SelectedCountryBlockUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 15:
                return SelectedCountryItemKt.SelectedCountryItem$lambda$0((SelectedCountryItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 16:
                return EventDayItemKt.EventDayItem$lambda$1((EventDayItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 17:
                return EconomicCalendarPreviewBlockKt.EconomicCalendarPreviewBlock$lambda$0((EconomicCalendarPreviewBlockUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 18:
                // Captured here is the TradingIdeaListVM itself, not a UI state, so the view model
                // stays reachable for as long as this instance is held.
                return TradingIdeaListScreenKt.TradingIdeaListScreen$lambda$3((TradingIdeaListVM)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 19:
                return TradingIdeaListItemKt.TradingIdeaListItem$lambda$0((TradingIdeaItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 20:
                return ChangeDocumentVerificationBottomSheetKt.ChangeDocumentVerificationBottomSheet$lambda$1((ChangeDocumentVerificationBottomSheetUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 21:
                return ChangeDocumentVerificationBottomSheetKt.ChangeDocumentVerificationBottomSheet$lambda$2((ChangeDocumentVerificationBottomSheetOuterUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 22:
                return EmailVerifyScreenKt.EmailVerifyScreen$lambda$0((EmailVerifyScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 23:
                return ProfileScreenKt.VerificationItem$lambda$26((VerificationItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 24:
                return PhoneVerifyScreenKt.PhoneVerifyScreen$lambda$0((PhoneVerifyScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 25:
                return RestrictCountryBottomSheetKt.RestrictCountryBottomSheet$lambda$0((RestrictCountryBottomSheetUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 26:
                return RestrictCountryBottomSheetKt.RestrictCountryBottomSheet$lambda$1((RestrictCountryBottomSheetOuterUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 27:
                return SecurityScreenKt.renderItem$lambda$32((SecurityItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            case 28:
                // Item-level content for the more tab, taking one MoreUniversalItemUiState. It
                // pairs with the default branch below, which takes the whole
                // MoreUniversalScreenUiState instead.
                return MoreUniversalScreenKt.invoke$lambda$6((MoreUniversalItemUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
            // Reached for kind 29 and for any value outside 0 to 28, so an unknown selector does
            // not throw here. Instead it requires captured to be a MoreUniversalScreenUiState and
            // fails at the cast otherwise.
            default:
                return MoreUniversalScreenKt.invoke$lambda$1((MoreUniversalScreenUiState)this.captured, this.changed, (Composer)composer, (Integer)changedFlags);
        }
    }
}
