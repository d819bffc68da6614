/*
 * Stores three untyped values, first, second and third, and exposes them as a three-argument
 * Kotlin function. invoke casts them according to variant and passes them, with the three
 * invocation arguments, to one of eleven targets: the pin-block box, the restricted-user bottom
 * sheet, the payment-instruction pager, several premium-analytics screens, the favourites editor,
 * the quotes and trade main content, or BufferedChannel.a. Casts happen only at invocation, so a
 * mismatch between variant and the stored objects shows up then as a ClassCastException. The field
 * names do not fix each slot's role; each case decides what its stored values mean.
 */
package com.valvonix.feature.common.presentation.ui.pin_block;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.pulltorefresh.PullToRefreshState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.feature.home.presentation.ui.bs.UserRestricedBottomSheetKt;
import com.valvonix.feature.home.presentation.ui.bs.UserRestrictedBottomSheetUiState;
import com.valvonix.feature.home.presentation.ui.bs.UserRestrictedBottomSheetVM;
import com.valvonix.feature.payment_methods.view.components.instruction.PaymentInstructionViewKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen.PremiumAnalyticsDigestDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.detail.EventDetailsScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.EconomicCalendarListScreenUiState;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenUiState;
import com.valvonix.quotes.presentation.favourite.edit.EditFavouriteScreenKt;
import com.valvonix.quotes.presentation.favourite.edit.EditFavouritesScreenUiState;
import com.valvonix.quotes.presentation.main.QuotesMainScreenKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState;
import com.valvonix.trade.presentation.main.TradeMainScreenKt;
import com.valvonix.trade.presentation.main.TradeMainScreenUiState;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

public final class ScreenContentDispatcher implements Function3 {
    public final int variant;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Fixes variant at 1 and puts the view model in third and the callback in second, which is how
     * case 1 reads them back.
     */
    public ScreenContentDispatcher(UserRestrictedBottomSheetUiState state, UserRestrictedBottomSheetVM viewModel, Function0 callback) {
        variant = 1;
        first = state;
        this.third = viewModel;
        this.second = callback;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // In the composable cases, o is a receiver (BoxScope, AnimatedVisibilityScope or
        // PaddingValues), o1 is the Composer, and o2 is an Integer passed through still boxed.
        switch (variant) {
            case 0:
                // Case 0 reads first as a Context, second as a Function0 and third as a String;
                // with the four-argument constructor, the String is the last argument, after
                // variant.
                return PinBlockKt.pinBlockBoxContent((Context) first, (Function0) this.second, (String) this.third, (BoxScope) o, (Composer) o1,
                        (Integer) o2);
            case 1:
                return UserRestricedBottomSheetKt.userRestrictedBottomSheetContent((UserRestrictedBottomSheetUiState) first,
                        (UserRestrictedBottomSheetVM) this.third, (Function0) this.second, (AnimatedVisibilityScope) o,
                        (Composer) o1, (Integer) o2);
            case 2:
                // Case 2 is the only case whose second slot holds a PagerState and whose third
                // holds a CoroutineScope, with first a List handed to the pager content.
                return PaymentInstructionViewKt.paymentInstructionPagerContent((List) first, (PagerState) this.second, (CoroutineScope) this.third,
                        (AnimatedVisibilityScope) o, (Composer) o1, (Integer) o2);
            case 3:
                return PremiumAnalyticsDigestDetailsScreenKt.digestDetailsBoxContent((PremiumAnalyticsDigestDetailsScreenUiState) first,
                        (Function1) this.second, (MutableFloatState) this.third, (BoxScope) o, (Composer) o1, (Integer) o2);
            case 4:
                return EventDetailsScreenKt.eventDetailsBoxContent((EventDetailsScreenUiState) first, (Function1) this.second,
                        (PullToRefreshState) this.third, (BoxScope) o, (Composer) o1, (Integer) o2);
            case 5:
                // Cases 5 and 7 to 9 all pass a PullToRefreshState in third with PaddingValues as
                // the receiver; case 4 also uses PullToRefreshState, but with a BoxScope.
                return EconomicCalendarListScreenKt.economicCalendarListContent((EconomicCalendarListScreenUiState) first, (LazyPagingItems) this.second,
                        (PullToRefreshState) this.third, (PaddingValues) o, (Composer) o1, (Integer) o2);
            case 6:
                return PremiumAnalyticsIdeaDetailsScreenKt.ideaDetailsContent((PremiumAnalyticsIdeaDetailsScreenUiState) first,
                        (Function1) this.second, (MutableState) this.third, (PaddingValues) o, (Composer) o1, (Integer) o2);
            case 7:
                return EditFavouriteScreenKt.editFavouriteContent((EditFavouritesScreenUiState) first, (Function1) this.second,
                        (PullToRefreshState) this.third, (PaddingValues) o, (Composer) o1, (Integer) o2);
            case 8:
                return QuotesMainScreenKt.quotesMainContent((QuotesMainScreenUiState) first, (Function1) this.second,
                        (PullToRefreshState) this.third, (PaddingValues) o, (Composer) o1, (Integer) o2);
            case 9:
                return TradeMainScreenKt.tradeMainContent((TradeMainScreenUiState) first, (Function1) this.second, (PullToRefreshState) this.third,
                        (PaddingValues) o, (Composer) o1, (Integer) o2);
            // Every variant outside 0 to 9 lands here. This branch reads o as a Throwable and o2
            // as a CoroutineContext while o1 passes through untyped, so it only works for callers
            // that invoke with those types.
            default:
                {
                    BufferedChannel channel = (BufferedChannel) this.second;
                    SelectInstance select = (SelectInstance) this.third;
                    Throwable e = (Throwable) o;
                    CoroutineContext context = (CoroutineContext) o2;
                    return BufferedChannel.a(first, channel, select, e, o1, context);
                }
        }
    }

    /**
     * General constructor whose argument order is first, second, variant, third, which differs
     * from the field declaration order, so check each case's casts when deciding what goes in each
     * position.
     */
    public ScreenContentDispatcher(Object first, Object second, int variant, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
