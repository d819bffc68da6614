/*
 * Turns one captured object and an int id into a no-argument callback used across many features.
 * On invoke, the stored target is cast to the type the chosen case expects and passed to a single
 * static action, whose result is returned. The id fixes both the function and the runtime type
 * target must have, so the two are chosen together when an instance is built. Cases 0 through 28
 * are explicit, and the default branch covers 29 and any other value.
 */
package com.valvonix.feature.home.presentation;

import androidx.compose.ui.focus.FocusManager;

import com.valvonix.feature.home.presentation.ui.banner48.BannerPromoVM;
import com.valvonix.feature.home.presentation.ui.banner48.BonusBanner48WithTimerKt;
import com.valvonix.feature.home.presentation.ui.gold_status_notification.GoldStatusNotificationSheetKt;
import com.valvonix.feature.home.presentation.ui.gold_status_notification.GoldStatusNotificationUiState;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheetVM;
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreenKt;
import com.valvonix.feature.orders.presentation.ui.item_list.OrderItemListKt;
import com.valvonix.feature.orders.presentation.ui.item_list.OrderUiState;
import com.valvonix.feature.payment_methods.view.screens.add_image.AddImageScreenKt;
import com.valvonix.feature.payment_methods.view.screens.add_image.AddImageVM;
import com.valvonix.feature.payment_methods.view.screens.add_payment.AddPaymentMethodVM;
import com.valvonix.feature.payment_methods.view.screens.add_payment.AddPaymentTypeScreenKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.SelectPhoneCountryCodeScreenScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.EventCalendarFilterCountryScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlockVM;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenVM;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenVM;
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreenUiState;
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreenUiState;
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenKt;
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreenUiState;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenUiState;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenVM;
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreenUiState;
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreenUiState;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreenKt;
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationUiState;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenKt;
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreenUiState;
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreenKt;
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreenUiState;
import com.valvonix.partnership.view.ui.bs.PartnershipRequestInfoBottomSheetVM;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeState;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeViewKt;

import kotlin.jvm.functions.Function0;

public final class HomeScreenDispatchLambda implements Function0 {
    public final int lambdaId;

    /**
     * Typed as Object because each id expects a different class, from app ui-state and view-model
     * types to a FocusManager. Nothing checks the type until invoke casts it, so a mismatched
     * pairing fails only when the callback runs, with ClassCastException. A null target passes
     * every cast and reaches the action function as null.
     */
    public final Object target;

    /**
     * Stores the pair without any check. For example, new HomeScreenDispatchLambda(state, 0) is
     * only correct when state is a HomeScreenUiState; the same object with id 20 would instead
     * need to be a ProfileScreenUiState.
     */
    public HomeScreenDispatchLambda(Object target, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids run without gaps from 0 to 28. A new target needs its own case with a fresh number
        // placed before default. Without one, an id such as 30 already lands in the default branch
        // and has its target cast to EnterPartnerCodeState.
        switch (this.lambdaId) {
            // Case 0 uses this package's own HomeScreenKt. Cases 1 and 2 come from subpackages
            // under home, and the rest come from other feature and partnership packages.
            case 0:
                return HomeScreenKt.homeScreenAction((HomeScreenUiState) this.target);
            case 1:
                return BonusBanner48WithTimerKt.bannerPromoAction((BannerPromoVM) this.target);
            case 2:
                return GoldStatusNotificationSheetKt.goldStatusNotificationAction((GoldStatusNotificationUiState) this.target);
            case 3:
                // The static method here lives on the view-model class itself rather than on a Kt
                // file class; cases 22 and 28 follow the same pattern.
                return InviteFriendShareQrBottomSheetVM.shareQrAction((InviteFriendShareQrBottomSheetVM) this.target);
            case 4:
                // Case 4 is the only one whose target is a Compose FocusManager rather than one of
                // the app's own state or view-model types.
                return MfaScreenKt.focusManagerAction((FocusManager) this.target);
            case 5:
                return OrderItemListKt.orderItemAction((OrderUiState) this.target);
            // Cases 6 and 7 both come from payment_methods screens but cast to different view
            // models, AddImageVM and AddPaymentMethodVM.
            case 6:
                return AddImageScreenKt.addImageAction((AddImageVM) this.target);
            case 7:
                return AddPaymentTypeScreenKt.addPaymentMethodAction((AddPaymentMethodVM) this.target);
            case 8:
                return SelectPhoneCountryCodeScreenScreenKt.selectPhoneCountryCodeAction((SelectPhoneCountryCodeScreenScreenUiState) this.target);
            // Cases 9 to 17 all come from premiumanalytics packages. Each casts to a different
            // view-model or ui-state type, so the ids are not interchangeable even within that
            // group.
            case 9:
                return PremiumAnalyticsDigestDetailsScreenKt.digestDetailsAction((PremiumAnalyticsDigestDetailsScreenVM) this.target);
            case 10:
                return PremiumAnalyticsDigestListScreenKt.digestListAction((PremiumAnalyticsDigestListScreenVM) this.target);
            case 11:
                return EventDetailsScreenKt.eventDetailsAction((EventDetailsScreenVM) this.target);
            case 12:
                return EconomicCalendarListScreenKt.economicCalendarListAction((EconomicCalendarListScreenUiState) this.target);
            case 13:
                return EventCalendarFilterCountryScreenKt.filterCountryAction((EventCalendarFilterCountryScreenUiState) this.target);
            case 14:
                return PremiumAnalyticsEventListScreenKt.eventListAction((PremiumAnalyticsEventListScreenVM) this.target);
            case 15:
                return PremiumAnalyticsBlockKt.analyticsBlockAction((PremiumAnalyticsBlockVM) this.target);
            case 16:
                return PremiumAnalyticsMainScreenKt.analyticsMainAction((PremiumAnalyticsMainScreenVM) this.target);
            case 17:
                return PremiumAnalyticsIdeaDetailsScreenKt.ideaDetailsAction((PremiumAnalyticsIdeaDetailsScreenVM) this.target);
            // Cases 18 through 25 all come from packages under the profile feature.
            case 18:
                return EmailConfirmScreenKt.emailConfirmAction((EmailConfirmScreenUiState) this.target);
            case 19:
                return EmailVerifyScreenKt.emailVerifyAction((EmailVerifyScreenUiState) this.target);
            case 20:
                return ProfileScreenKt.profileAction((ProfileScreenUiState) this.target);
            // Cases 21 and 22 both sit in the phone confirm package but take different targets.
            // Case 21 needs PhoneConfirmScreenUiState and calls a Kt function; case 22 needs
            // PhoneConfirmScreenVM and calls a static method on that class.
            case 21:
                return PhoneConfirmScreenKt.phoneConfirmAction((PhoneConfirmScreenUiState) this.target);
            case 22:
                return PhoneConfirmScreenVM.phoneConfirmVmAction((PhoneConfirmScreenVM) this.target);
            case 23:
                return PhoneNewScreenKt.phoneNewAction((PhoneNewScreenUiState) this.target);
            case 24:
                return PhoneVerifyScreenKt.phoneVerifyAction((PhoneVerifyScreenUiState) this.target);
            case 25:
                return VerificationPaymentMethodScreenKt.verificationAction((VerificationUiState) this.target);
            // Cases 26 and 27 come from two separate packages, tab_more_universal and tabmore, and
            // each has its own ui-state type.
            case 26:
                return MoreUniversalScreenKt.moreUniversalAction((MoreUniversalScreenUiState) this.target);
            case 27:
                return ThemeScreenKt.themeAction((ThemeScreenUiState) this.target);
            // Case 28 and the default branch both come from the partnership package but need
            // different targets: PartnershipRequestInfoBottomSheetVM here and
            // EnterPartnerCodeState below.
            case 28:
                return PartnershipRequestInfoBottomSheetVM.partnershipRequestInfoAction((PartnershipRequestInfoBottomSheetVM) this.target);
            default:
                return EnterPartnerCodeViewKt.enterPartnerCodeAction((EnterPartnerCodeState) this.target);
        }
    }
}
