/*
 * Adapts a stored one-argument callback into a two-argument function. What the two call-time
 * inputs mean depends on the variant. For variants 0, 1, 2 and any value outside 0–4, they are a
 * Composer and an int, handed to a screen function together with the callback. Variants 3 and 4
 * pass both inputs on as Integer objects, followed by the callback. The variant and callback are
 * set once in the constructor, so an instance always routes to the same target.
 */
package com.valvonix.feature.notifications.presentation.main;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.premiumanalytics.presentation.trading_idea.details.PremiumAnalyticsIdeaDetailsScreenKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenKt;
import com.valvonix.quotes.presentation.favourite.edit.EditFavouriteScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Wraps a single callback; variants 3 and 4 take two indices instead of a composer.
public final class NotificationsMainCallbackComposable implements Function2 {
    /**
     * Chosen in invoke; any value outside 0–4, including negative ones, falls to the default
     * branch and calls recomposeEditFavouriteContent instead of failing.
     */
    public final int variant;
    public final Function1 action;

    /**
     * Argument order is (action, variant), the reverse of several sibling classes that put the
     * variant first.
     */
    public NotificationsMainCallbackComposable(Function1 action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                // The casts assume a Composer and a boxed Integer; any other type throws
                // ClassCastException, and a null p2 throws NullPointerException on unboxing.
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return NotificationsMainScreenKt.recomposeActionContent(this.action, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return PremiumAnalyticsIdeaDetailsScreenKt.recomposeIdeaDetailsAction(this.action, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return DocumentVerifyScreenKt.recomposeDocumentVerifyAction(this.action, composer, intValue);
            }
            case 3:
                // The Integers stay boxed here, so a null p1 or p2 is not unboxed in this class
                // and reaches moveFavourite as null.
                return EditFavouriteScreenKt.moveFavourite((Integer) p1, (Integer) p2, this.action);
            case 4:
                return EditFavouriteScreenKt.swapFavourite((Integer) p1, (Integer) p2, this.action);
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return EditFavouriteScreenKt.recomposeEditFavouriteContent(this.action, composer, intValue);
            }
        }
    }
}
