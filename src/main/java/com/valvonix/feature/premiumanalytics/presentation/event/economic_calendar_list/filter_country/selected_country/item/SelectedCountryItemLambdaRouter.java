/*
 * Adapts one Function2 shape to a fixed table of composable singleton lambdas spread across
 * several screens. A caller builds an instance with an integer id. Each later invoke call casts
 * its two arguments to a Composer and an Integer, unboxes the integer, and forwards both to the
 * target that the id picks. The id is the only state an instance holds, so one object always
 * routes to the same target and can be reused for any number of calls.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.ComposableSingletons$EventCalendarCardKt;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.ComposableSingletons$EventDayItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.ComposableSingletons$EconomicCalendarPreviewBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.ComposableSingletons$PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.ComposableSingletons$DigestDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.ComposableSingletons$EventsDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.ComposableSingletons$TradingIdeasBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.ComposableSingletons$TradingIdeaListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.ComposableSingletons$TradingIdeaSmallCardKt;
import com.valvonix.feature.profile.presentation.ui.document.agreement.ComposableSingletons$ClientAgreementScreenKt;

import kotlin.jvm.functions.Function2;

// Shared lambda class: the id selects which composable singleton lambda to invoke.
public final class SelectedCountryItemLambdaRouter implements Function2 {
    /**
     * Set once in the constructor and never changed, so it decides the target for every call.
     * Values 0 through 28 each have their own case, and anything else, including negatives, lands
     * on the default branch.
     */
    public final int lambdaId;

    public SelectedCountryItemLambdaRouter(int i) {
        this.lambdaId = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch performs the same casts. A non-Composer first argument or a non-Integer
        // second argument throws ClassCastException, and a null second argument throws
        // NullPointerException on unboxing. The integer is forwarded unchanged, and the target's
        // result is returned as is.
        switch (this.lambdaId) {
            case 0:
                // Ids 0 and 1 reach the selected-country item's own singletons. The remaining ids
                // reach singletons in the other screens imported above, so the numbering is a
                // contract shared with the code that constructs this router.
                return ComposableSingletons$SelectedCountryItemKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 1:
                return ComposableSingletons$SelectedCountryItemKt.lambda3((Composer) p1, ((Integer) p2).intValue());
            case 2:
                // Within one target class the lambda numbers do not follow id order: id 2 calls
                // lambda2 while id 3 calls lambda1. Renumbering either side means checking every
                // pairing by hand.
                return ComposableSingletons$EventCalendarCardKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 3:
                return ComposableSingletons$EventCalendarCardKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 4:
                return ComposableSingletons$EventDayItemKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 5:
                return ComposableSingletons$EventDayItemKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 6:
                return ComposableSingletons$EconomicCalendarPreviewBlockKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 7:
                return ComposableSingletons$EconomicCalendarPreviewBlockKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 8:
                return ComposableSingletons$PremiumAnalyticsMainScreenKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 9:
                return ComposableSingletons$PremiumAnalyticsMainScreenKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 10:
                return ComposableSingletons$DigestDayBlockKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 11:
                return ComposableSingletons$DigestDayBlockKt.lambda5((Composer) p1, ((Integer) p2).intValue());
            case 12:
                return ComposableSingletons$DigestDayBlockKt.lambda4((Composer) p1, ((Integer) p2).intValue());
            case 13:
                return ComposableSingletons$DigestDayBlockKt.lambda3((Composer) p1, ((Integer) p2).intValue());
            case 14:
                // The events-day block is reached through lambda3, lambda6, lambda1 and lambda4
                // only, so not every lambda number from 1 to 6 in that class is reachable through
                // this router.
                return ComposableSingletons$EventsDayBlockKt.lambda3((Composer) p1, ((Integer) p2).intValue());
            case 15:
                return ComposableSingletons$EventsDayBlockKt.lambda6((Composer) p1, ((Integer) p2).intValue());
            case 16:
                return ComposableSingletons$EventsDayBlockKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 17:
                return ComposableSingletons$EventsDayBlockKt.lambda4((Composer) p1, ((Integer) p2).intValue());
            case 18:
                return ComposableSingletons$TradingIdeasBlockKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 19:
                return ComposableSingletons$TradingIdeasBlockKt.lambda3((Composer) p1, ((Integer) p2).intValue());
            case 20:
                return ComposableSingletons$TradingIdeasBlockKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 21:
                return ComposableSingletons$TradingIdeasBlockKt.lambda5((Composer) p1, ((Integer) p2).intValue());
            case 22:
                return ComposableSingletons$TradingIdeaListScreenKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            case 23:
                return ComposableSingletons$TradingIdeaSmallCardKt.lambda5((Composer) p1, ((Integer) p2).intValue());
            case 24:
                return ComposableSingletons$TradingIdeaSmallCardKt.lambda4((Composer) p1, ((Integer) p2).intValue());
            case 25:
                return ComposableSingletons$TradingIdeaSmallCardKt.lambda3((Composer) p1, ((Integer) p2).intValue());
            case 26:
                return ComposableSingletons$TradingIdeaSmallCardKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 27:
                // The client-agreement screen lies in the profile feature, outside this package,
                // yet its three singletons are routed here as ids 27, 28 and the default.
                return ComposableSingletons$ClientAgreementScreenKt.lambda1((Composer) p1, ((Integer) p2).intValue());
            case 28:
                return ComposableSingletons$ClientAgreementScreenKt.lambda2((Composer) p1, ((Integer) p2).intValue());
            // Catches 29 and every other unlisted id, so an out-of-range id calls lambda3 instead
            // of failing. For example, new SelectedCountryItemLambdaRouter(40) behaves exactly
            // like id 29.
            default:
                return ComposableSingletons$ClientAgreementScreenKt.lambda3((Composer) p1, ((Integer) p2).intValue());
        }
    }
}
