/*
 * Routes a Compose call to one of three composables that each take padding values, two ints, the
 * composer and an int. The constructor fixes the captured arguments and a selector. invoke casts
 * its two arguments to Composer and Integer, forwards everything to the chosen function and
 * returns that function's result.
 */
package com.valvonix.account.presentation.account_card.full;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.orders.presentation.ui.DividerKt;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlockKt;

import kotlin.jvm.functions.Function2;

/**
 * Shared composable lambda taking padding values; the selector picks the composable to call.
 */
public final class AccountCardFullContentLambda implements Function2 {
    public final int selector;
    public final PaddingValues padding;
    public final int changed;
    public final int index;

    public AccountCardFullContentLambda(PaddingValues padding, int changed, int index, int selector) {
        this.selector = selector;
        this.padding = padding;
        this.changed = changed;
        this.index = index;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int selector = this.selector;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Selector 0 calls the full account card screen and 1 the economic calendar preview block.
        // Any other value, negatives included, falls through to Divider.
        switch (selector) {
            case 0:
                return AccountCardFullKt.AccountCardFullScreen(padding, changed, index, composer, intValue);
            case 1:
                return EconomicCalendarPreviewBlockKt.EconomicCalendarPreviewBlock(padding, changed, index, composer, intValue);
            default:
                return DividerKt.Divider(padding, changed, index, composer, intValue);
        }
    }
}
