/*
 * Forwards a Compose call to one of seventeen composables that each take a string, an int, the
 * composer and an int. The constructor captures the string and the int together with a selector.
 * invoke casts its first argument to Composer, unboxes the second as Integer and passes all four
 * values to the chosen function, returning its result. The same string field feeds every branch,
 * not only the account item one.
 */
package com.valvonix.account.presentation.account_selection_bs.item;

import androidx.compose.runtime.Composer;

import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreenKt;
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreenKt;
import com.valvonix.feature.article.presentation.detail.ArticleDetailScreenKt;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_link.InviteFriendShareLinkBottomSheetKt;
import com.valvonix.feature.invite_friend.presentation.ui.view.bottom_sheet.share_qr.InviteFriendShareQrBottomSheetKt;
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCardKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreenKt;
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreenKt;
import com.valvonix.partnership.view.screen.main.PartnerScreenKt;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeViewKt;
import com.valvonix.quotes.presentation.favourite.add.item.SymbolWithToggleItemKt;
import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItemKt;

import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambda taking a string; the selector picks the composable to call.
 */
public final class AccountItemStringLambda implements Function2 {
    /**
     * Picks the branch in invoke; 0 to 15 map to named cases and every other value goes to the
     * share link sheet.
     */
    public final int selector;
    /**
     * Passed to every branch despite its name, so for selectors other than 0 it is just the string
     * the chosen screen's composable receives.
     */
    public final String accountId;
    /**
     * Int captured at creation and forwarded to every branch ahead of the per-call int from
     * invoke.
     */
    public final int changed;

    public AccountItemStringLambda(String accountId, int changed, int selector) {
        this.selector = selector;
        this.accountId = accountId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The selector is read into a local once before the switch; the casts that follow throw if
        // the caller passes a non-Composer or a null or non-Integer second argument.
        int selector = this.selector;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Example: selector 10 calls the email confirmation text composable with the captured
        // string, while selector 16 or -1 reaches the share link default.
        switch (selector) {
            // Case 0 calls the account item composable. Cases 1 to 15 serve password, AI
            // analytics, article, invite, notification, premium analytics, profile confirmation,
            // partner and quote screens.
            case 0:
                return AccountItemKt.accountItemById(accountId, changed, composer, intValue);
            case 1:
                return ChangePasswordScreenKt.changePasswordTextContent(accountId, changed, composer, intValue);
            case 2:
                return AiAnalyticsScreenKt.aiAnalyticsTextContent(accountId, changed, composer, intValue);
            case 3:
                return ArticleDetailScreenKt.articleDetailTextContent(accountId, changed, composer, intValue);
            case 4:
                return InviteFriendShareQrBottomSheetKt.shareQrTextContent(accountId, changed, composer, intValue);
            case 5:
                return NotificationItemKt.notificationItemTextContent(accountId, changed, composer, intValue);
            case 6:
                return PremiumAnalyticsDigestDetailsScreenKt.digestDetailsTextContent(accountId, changed, composer, intValue);
            case 7:
                return SelectedCountryItemKt.selectedCountryTextContent(accountId, changed, composer, intValue);
            case 8:
                return EventCalendarCardKt.eventCalendarTextContent(accountId, changed, composer, intValue);
            case 9:
                return PremiumAnalyticsIdeaDetailsScreenKt.ideaDetailsTextContent(accountId, changed, composer, intValue);
            case 10:
                return EmailConfirmScreenKt.emailConfirmTextContent(accountId, changed, composer, intValue);
            case 11:
                return PhoneConfirmScreenKt.phoneConfirmTextContent(accountId, changed, composer, intValue);
            case 12:
                return PartnerScreenKt.partnerTextContent(accountId, changed, composer, intValue);
            case 13:
                return EnterPartnerCodeViewKt.enterPartnerCodeTextContent(accountId, changed, composer, intValue);
            case 14:
                return SymbolWithToggleItemKt.symbolWithToggleTextContent(accountId, changed, composer, intValue);
            case 15:
                return SelectedSymbolItemKt.selectedSymbolTextContent(accountId, changed, composer, intValue);
            // Any selector not matched above lands here, so an unexpected value calls the share
            // link composable instead of throwing.
            default:
                return InviteFriendShareLinkBottomSheetKt.shareLinkTextContent(accountId, changed, composer, intValue);
        }
    }
}
