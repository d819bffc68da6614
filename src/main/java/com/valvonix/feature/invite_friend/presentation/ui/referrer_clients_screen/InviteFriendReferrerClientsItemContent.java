/*
 * Four-argument item renderer for lazy lists backed by a LazyPagingItems. The type picks which of
 * four item composables draws a row: referrer client, digest list, event details or the paging
 * loading item. The list calls invoke with an item scope, a row index, a Composer and an Integer,
 * and the paging items captured at construction are passed along with them.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.PageeLoadingScenesKt;

import kotlin.jvm.functions.Function4;

public final class InviteFriendReferrerClientsItemContent implements Function4 {
    public final int type;
    public final LazyPagingItems items;

    public InviteFriendReferrerClientsItemContent(LazyPagingItems lazyPagingItems, int i) {
        this.type = i;
        this.items = lazyPagingItems;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Values 0, 1 and 2 map to one renderer each; 3 and any other value fall to
        // pagingLoadingItem.
        switch (this.type) {
            case 0:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                return InviteFriendReferrerClientsViewKt.referrerClientItem(this.items, ((Integer) obj2).intValue(), lazyItemScope, (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                return PremiumAnalyticsDigestListScreenKt.digestListItem(this.items, ((Integer) obj2).intValue(), lazyItemScope2, (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                return EventDetailsScreenKt.eventDetailsItem(this.items, ((Integer) obj2).intValue(), (LazyItemScope) obj, (Composer) obj3, ((Integer) obj4).intValue());
            default:
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                return PageeLoadingScenesKt.pagingLoadingItem(this.items, ((Integer) obj2).intValue(), lazyItemScope3, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
