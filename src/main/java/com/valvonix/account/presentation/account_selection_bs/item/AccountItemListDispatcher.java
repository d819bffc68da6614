/*
 * Runs one of thirty lambda bodies from account, action sheet, notifications, premium analytics,
 * profile and trading screens, each handed the captured one-argument callback. A single class
 * serves all of them: the creator passes the callback together with a selector. invoke takes no
 * arguments, switches on that selector and returns whatever the chosen call returns. Each case
 * only forwards the callback, so this class never calls it directly, and any call to it happens
 * inside the chosen function.
 */
package com.valvonix.account.presentation.account_selection_bs.item;

import com.valvonix.account.presentation.account_selection_bs.pager.demo_account.DemoAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.real_account.RealAccountPagerKt;
import com.valvonix.account.presentation.account_selection_bs.pager.wallet.WalletAccountPagerKt;
import com.valvonix.action_sheet.presentation.ActionSheetScreenKt;
import com.valvonix.feature.notifications.presentation.main.NotificationsMainScreenKt;
import com.valvonix.feature.notifications.presentation.main.item.NotificationItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.DigestDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.EventsDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.TradingIdeasBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCardKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenKt;
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shared no-argument lambda wrapping a one-argument callback; the selector picks the lambda body to run.
 */
public final class AccountItemListDispatcher implements Function0 {
    /**
     * Chooses the branch in invoke; every value outside 0 to 28, negatives included, reaches the
     * trading web view default.
     */
    public final int selector;
    /**
     * Callback passed unchanged to whichever function the selector picks; a null here is forwarded
     * as is.
     */
    public final Function1 function;

    /**
     * Stores both values without checks, and since the selector is final, one instance always runs
     * the same branch.
     */
    public AccountItemListDispatcher(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Example: selector 6 calls the notifications screen's callback handler, while selector 30
        // or -1 falls through to the default.
        switch (selector) {
            // Cases 0 to 3 cover the account item click and the demo, real and wallet pager open
            // actions.
            case 0:
                return AccountItemKt.dispatchOnClick(function);
            case 1:
                return DemoAccountPagerKt.invokeOpenAccountAction(function);
            case 2:
                return RealAccountPagerKt.emitOpenAccountAction(function);
            case 3:
                return WalletAccountPagerKt.invokeWalletAccountAction(function);
            case 4:
                return ActionSheetScreenKt.invokeActionSheetAction(function);
            // Cases 5 to 8 belong to the notifications main screen and its items.
            case 5:
                return NotificationsMainScreenKt.invokeNotificationsAction(function);
            case 6:
                return NotificationsMainScreenKt.invokeNotificationsCallback(function);
            case 7:
                return NotificationsMainScreenKt.invokeNotificationsListener(function);
            case 8:
                return NotificationItemKt.invokeNotificationItemAction(function);
            // Cases 9 to 26 belong to premium analytics: digests, events, the main screen's day
            // blocks and trading ideas.
            case 9:
                return DigestCardItemKt.invokeDigestCardAction(function);
            case 10:
                return PremiumAnalyticsDigestDetailsScreenKt.invokeDigestDetailsAction(function);
            case 11:
                return PremiumAnalyticsDigestDetailsScreenKt.invokeDigestDetailsCallback(function);
            case 12:
                return PremiumAnalyticsDigestListScreenKt.invokeDigestListAction(function);
            case 13:
                return PremiumAnalyticsDigestListScreenKt.invokeDigestListCallback(function);
            case 14:
                return EventDetailsScreenKt.invokeEventDetailsAction(function);
            case 15:
                return EventDetailsScreenKt.invokeEventDetailsCallback(function);
            case 16:
                return EventDetailsScreenKt.invokeEventDetailsListener(function);
            case 17:
                return PremiumAnalyticsEventListScreenKt.invokeEventListAction(function);
            case 18:
                return PremiumAnalyticsMainScreenKt.invokeAnalyticsMainAction(function);
            case 19:
                return PremiumAnalyticsMainScreenKt.invokeAnalyticsMainCallback(function);
            case 20:
                return DigestDayBlockKt.invokeDigestDayAction(function);
            case 21:
                return EventsDayBlockKt.invokeEventsDayAction(function);
            case 22:
                return TradingIdeasBlockKt.invokeTradingIdeasAction(function);
            case 23:
                return PremiumAnalyticsIdeaDetailsScreenKt.invokeIdeaDetailsAction(function);
            case 24:
                return PremiumAnalyticsIdeaDetailsScreenKt.invokeIdeaDetailsCallback(function);
            case 25:
                return TradingIdeaSmallCardKt.invokeIdeaCardAction(function);
            case 26:
                return TradingIdeaSmallCardKt.invokeIdeaCardCallback(function);
            // Cases 27 and 28 belong to the document verification screen.
            case 27:
                return DocumentVerifyScreenKt.invokeDocumentVerifyAction(function);
            case 28:
                return DocumentVerifyScreenKt.invokeDocumentVerifyCallback(function);
            // A number outside 0 to 28 ends up here and runs the trading web view action rather
            // than throwing.
            default:
                return TradingWebViewScreenKt.invokeTradingWebViewAction(function);
        }
    }
}
