/*
 * Routes a two-argument Kotlin function call to one of thirty static targets chosen by the variant
 * fixed at construction. Most targets are content lambdas taking a Composer and flags, spread over
 * design-system title, home, invite-friend, no-internet, notifications, margin bar, top app bar
 * and phone-country screens. Three are list filters that take a query String and a List instead.
 * The target's result is returned unchanged, and no other state is held.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.home.presentation.ui.ai.ComposableSingletons$AiBlockKt;
import com.valvonix.feature.home.presentation.ui.banner48.ComposableSingletons$BonusBannerViewKt;
import com.valvonix.feature.home.presentation.ui.bs.ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt;
import com.valvonix.feature.invite_friend.presentation.ui.referral_screen.ComposableSingletons$InviteFriendReferralScreenKt;
import com.valvonix.feature.nointernet.presentation.ui.ComposableSingletons$NoInternetScreenKt;
import com.valvonix.feature.notifications.presentation.main.ComposableSingletons$NotificationsMainScreenKt;
import com.valvonix.feature.notifications.presentation.main.item.ComposableSingletons$NotificationItemKt;
import com.valvonix.feature.orders.presentation.ui.margin_bar.ComposableSingletons$MarginBarKt;
import com.valvonix.feature.payment_methods.view.components.old.ComposableSingletons$ViewTopAppBarKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props.InputBankDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props.InputCryptoDataKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props.InputEpsDataKt;
import com.valvonix.feature.phonecard.presentation.ui.dialog.ComposableSingletons$SelectPhoneCountryCodeScreenScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DesignSystemSlotContentDispatcher implements Function2 {
    // Selects which lambda invoke() runs.
    public final int variant;

    /**
     * The variant is stored without a check, so the value chosen here fixes both the target and
     * the argument types invoke() will later require.
     */
    public DesignSystemSlotContentDispatcher(int i) {
        variant = i;
    }

    /**
     * Argument types depend on the variant: cases 25 to 27 need a String and a List, and all
     * others need a Composer and a non-null Integer. Passing Composer arguments to a filter
     * variant, or the reverse, throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Labels run 0 to 28; 29 and every unlisted value, negative ones included, reach the
        // second SelectPhoneCountryCodeScreenScreenKt lambda. For example, variant 3 calls
        // ComposableSingletons$BonusBannerViewKt.bannerContent and variant -1 calls
        // lambda$1684882002$lambda8.
        switch (variant) {
            case 0:
                // Indices 0 to 7 cover the title screen, AI block, bonus banner, deposit-info
                // sheet and referral screen, with the plain and preview entries of a screen on
                // adjacent indices.
                return ComposableSingletons$DesignSystemTitleScreenKt.titleBlockContent((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ComposableSingletons$DesignSystemTitleScreenKt.titleSectionContent((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$AiBlockKt.aiBlockPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$BonusBannerViewKt.bannerContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$BonusBannerViewKt.bannerPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt.depositInfoContent((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$DepositInfoForMalaysiaAccountBottomSheetKt.depositInfoPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$InviteFriendReferralScreenKt.referralScreenContent((Composer) obj, ((Integer) obj2).intValue());
            // Indices 8 to 20 are the no-internet, notifications main screen and notification item
            // entries, grouped by class as 8 to 10, 11 to 14 and 15 to 20.
            case 8:
                return ComposableSingletons$NoInternetScreenKt.noInternetContent((Composer) obj, ((Integer) obj2).intValue());
            case 9:
                return ComposableSingletons$NoInternetScreenKt.noInternetPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$NoInternetScreenKt.noInternetRetryContent((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$NotificationsMainScreenKt.notificationsContent((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$NotificationsMainScreenKt.notificationsEmptyContent((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$NotificationsMainScreenKt.notificationsTitleContent((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$NotificationsMainScreenKt.notificationsActionContent((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$NotificationItemKt.notificationItemContent((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$NotificationItemKt.notificationItemIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$NotificationItemKt.notificationItemTitleContent((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$NotificationItemKt.notificationItemTextContent((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$NotificationItemKt.notificationItemDateContent((Composer) obj, ((Integer) obj2).intValue());
            case 20:
                return ComposableSingletons$NotificationItemKt.notificationItemPreviewContent((Composer) obj, ((Integer) obj2).intValue());
            // Indices 21 to 24 hold the margin bar lambda and three top app bar lambdas.
            case 21:
                return ComposableSingletons$MarginBarKt.lambda$1013147957$lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$ViewTopAppBarKt.lambda$666704035$lambda4((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$ViewTopAppBarKt.lambda$588121888$lambda6((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$ViewTopAppBarKt.lambda$522181965$lambda7((Composer) obj, ((Integer) obj2).intValue());
            // A cast of null succeeds, so a null query or list reaches the filter unchanged; this
            // branch adds no null or empty-input handling of its own.
            case 25:
                return InputBankDataKt.filterBanksByName((String) obj, (List) obj2);
            case 26:
                return InputCryptoDataKt.filterCryptoList((String) obj, (List) obj2);
            case 27:
                return InputEpsDataKt.filterFundingSourceList((String) obj, (List) obj2);
            // Index 28 and the default both target the phone-country-code selection screen, so
            // that screen's second lambda is the fallback.
            case 28:
                return ComposableSingletons$SelectPhoneCountryCodeScreenScreenKt.lambda$1690193924$lambda5((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$SelectPhoneCountryCodeScreenScreenKt.lambda$1684882002$lambda8((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
