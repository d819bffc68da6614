/*
 * Bundles two captured values with a variant so one four-argument function can act as item or page
 * content for several lazy lists and pagers. On invoke, the captured values are cast to the types
 * the chosen target expects. The four call-time arguments are passed on as a scope, an int, a
 * Composer and an int. Both captured fields are typed Object, so a mismatch between the variant
 * and what was stored only shows up as a ClassCastException on the first invoke.
 */
package com.valvonix.feature.notifications.presentation.main;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.paging.compose.LazyPagingItems;

import com.valvonix.domain.agora.entity.OrderType;
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingKt;
import com.valvonix.feature.orders.presentation.ui.PagerLoadItemsKt;
import com.valvonix.feature.payment_methods.view.components.instruction.PaymentInstructionViewKt;
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState;
import com.valvonix.quotes.presentation.main.main_content.MainContentBlockKt;
import com.google.accompanist.pager.PagerScope;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

// Item/page content lambda for lazy lists and pagers; variant picks which composable to call.
public final class NotificationsMainItemComposable implements Function4 {
    /**
     * Values 0–3 select an explicit target; any other value goes to PagerLoadItemsKt.orderItem in
     * the default branch.
     */
    public final int variant;
    /**
     * Its expected type depends on variant; for example, variant 0 needs
     * NotificationsMainScreenUiState and the default branch needs LazyPagingItems.
     */
    public final Object first;
    /**
     * Also variant-dependent; for example, variant 1 needs a MutableIntState, variant 2 a String
     * and variant 3 a Function1.
     */
    public final Object second;

    public NotificationsMainItemComposable(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0:
                return NotificationsMainScreenKt.headerItemContent((NotificationsMainScreenUiState) this.first, (NotificationItem.Header) this.second, (LazyItemScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            case 1:
                // Variant 1 casts p1 to the accompanist PagerScope, while variant 2 casts to the
                // foundation pager's PagerScope. A scope from the other library fails the cast.
                return OnBoardingKt.onBoardingPage((List) this.first, (MutableIntState) this.second, (PagerScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            case 2:
                return PaymentInstructionViewKt.instructionPage((List) this.first, (String) this.second, (androidx.compose.foundation.pager.PagerScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            case 3:
                return MainContentBlockKt.mainContentItem((QuotesMainScreenUiState) this.first, (Function1) this.second, (LazyItemScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
            default:
                return PagerLoadItemsKt.orderItem((LazyPagingItems) this.first, (OrderType) this.second, (LazyItemScope) p1, ((Integer) p2).intValue(), (Composer) p3, ((Integer) p4).intValue());
        }
    }
}
