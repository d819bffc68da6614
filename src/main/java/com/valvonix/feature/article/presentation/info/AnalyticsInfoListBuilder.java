/*
 * One Kotlin Function1 serves five paging lists across features, and all of them share a single
 * LazyPagingItems field. Mode 0 treats the argument as a boxed int and returns whatever articleKey
 * gives for that int. Modes 1 to 3 and every other value treat the argument as a LazyListScope and
 * let the chosen screen add its items to it. The expected argument type therefore depends on mode,
 * and a mismatch throws ClassCastException.
 */
package com.valvonix.feature.article.presentation.info;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen.InviteFriendReferrerClientsViewKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListScreenKt;

import kotlin.jvm.functions.Function1;

// Shared paging-list callback; mode picks the screen it belongs to.
public final class AnalyticsInfoListBuilder implements Function1 {
    public final int mode;

    public AnalyticsInfoListBuilder(LazyPagingItems lazyPagingItems, int mode) {
        this.mode = mode;
        this.items = lazyPagingItems;
    }

    public final LazyPagingItems items;

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // The argument is unboxed only in this branch, because the other modes expect a
                // LazyListScope instead of an int.
                int intValue = ((Integer) argument).intValue();
                return AnalyticsAndInfoScreenKt.articleKey(this.items, intValue);
            case 1:
                return InviteFriendReferrerClientsViewKt.buildReferrerClientsItems(this.items, (LazyListScope) argument);
            case 2:
                return PremiumAnalyticsDigestListScreenKt.addPagingListContent(this.items, (LazyListScope) argument);
            case 3:
                return EconomicCalendarListScreenKt.buildEventListItems(this.items, (LazyListScope) argument);
            default:
                return TradingIdeaListScreenKt.LazyListContent(this.items, (LazyListScope) argument);
        }
    }
}
