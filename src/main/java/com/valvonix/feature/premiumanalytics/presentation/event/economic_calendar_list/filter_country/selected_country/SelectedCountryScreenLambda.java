/*
 * Maps an int argument and a kind to one of thirty static methods across premium analytics and
 * profile document screens. Each call casts the Composer, unboxes the Integer, and passes the
 * stored int first. Unlike the other dispatchers, the captured value is an int rather than a UI
 * state, and it is passed unchanged to whichever target kind selects.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item.SelectedCountryItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCardKt;
import com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem.EventDayItemKt;
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.event.preview_block.EconomicCalendarPreviewBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.home_block.PremiumAnalyticsBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock.DigestDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock.EventsDayBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock.TradingIdeasBlockKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.TradingIdeaListScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaListItemKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCardKt;
import com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreenKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc.ChangeDocumentVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.bs.success_verification.SuccessVerificationBottomSheetKt;
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Each instance holds two final ints, so it calls the same target with the same first argument
 * every time.
 */
public final class SelectedCountryScreenLambda implements Function2 {
    public final /* synthetic */ int kind;
    /**
     * Passed as the first parameter of every target, before the Composer; this class never reads
     * or changes it.
     */
    public final /* synthetic */ int argument;

    /**
     * The constructor takes argument before kind, the reverse of the field order. Both are int, so
     * swapped arguments compile and pick a different target instead of failing.
     */
    public /* synthetic */ SelectedCountryScreenLambda(int argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer; otherwise the cast
     * or unboxing throws before any target is reached.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each case returns directly, so exactly one target runs per call and its result goes back
        // unchanged.
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        // Cases 0 to 28 are explicit. Kind is the only link between a caller and its target, so
        // renumbering a case silently redirects existing callers.
        switch (kind) {
            case 0:
                return SelectedCountryBlockKt.invokeTestSelectedCountryBlock(this.argument, composer, changed);
            case 1:
                return SelectedCountryItemKt.renderTestPreview(this.argument, composer, changed);
            case 2:
                return EventCalendarCardKt.previewTestEventCalendarCard(this.argument, composer, changed);
            case 3:
                return EventDayItemKt.invokeTestEconomicCalendarEventItem(this.argument, composer, changed);
            case 4:
                return PremiumAnalyticsEventListScreenKt.recomposeScreenNoState(this.argument, composer, changed);
            case 5:
                return EconomicCalendarPreviewBlockKt.invokeTestEconomicCalendarPreviewBlock(this.argument, composer, changed);
            case 6:
                // Kinds 6 and 7 both call PremiumAnalyticsBlockKt and differ only in the method.
                // The same pattern repeats below: kinds 10 to 12 share one holder, and kinds 13 to
                // 15 share another.
                return PremiumAnalyticsBlockKt.invokeBlock(this.argument, composer, changed);
            case 7:
                return PremiumAnalyticsBlockKt.invokePreview(this.argument, composer, changed);
            case 8:
                return PremiumAnalyticsMainScreenKt.recomposeTestBaseScreen(this.argument, composer, changed);
            case 9:
                return PremiumAnalyticsMainScreenKt.recomposeMainScreen(this.argument, composer, changed);
            case 10:
                return DigestDayBlockKt.recomposeTestDigestDayBlockSkeleton(this.argument, composer, changed);
            case 11:
                return DigestDayBlockKt.recomposeDigestDayBlock(this.argument, composer, changed);
            case 12:
                return DigestDayBlockKt.recomposeTestDigestDayBlock(this.argument, composer, changed);
            case 13:
                return EventsDayBlockKt.runTestEventsDayBlockSkeleton(this.argument, composer, changed);
            case 14:
                return EventsDayBlockKt.runTestEventsDayBlock(this.argument, composer, changed);
            case 15:
                return EventsDayBlockKt.runEventsDayBlockDefault(this.argument, composer, changed);
            case 16:
                return TradingIdeasBlockKt.runTradingIdeasBlock(this.argument, composer, changed);
            case 17:
                return TradingIdeasBlockKt.runTestTradingIdeasBlock(this.argument, composer, changed);
            case 18:
                return TradingIdeasBlockKt.runTradingIdeasBlockDefault(this.argument, composer, changed);
            case 19:
                return TradingIdeaListScreenKt.recomposeScreenWithoutVm(this.argument, composer, changed);
            case 20:
                return TradingIdeaListItemKt.recomposeTestTradingIdeaCard(this.argument, composer, changed);
            case 21:
                return TradingIdeaListItemKt.recomposeTestTradingIdeaCardSkeleton(this.argument, composer, changed);
            case 22:
                return TradingIdeaSmallCardKt.testTradingIdeaSmallCardUpdate(this.argument, composer, changed);
            case 23:
                return TradingIdeaSmallCardKt.testTradingIdeaSmallCardSkeletonUpdate(this.argument, composer, changed);
            case 24:
                // From kind 24 on, the targets come from the profile document screens rather than
                // premium analytics.
                return ClientAgreementScreenKt.invokeTestClientAgreementScreen(this.argument, composer, changed);
            case 25:
                return ClientAgreementScreenKt.invokeTestClientAgreementScreenNoState(this.argument, composer, changed);
            case 26:
                return ChangeDocumentVerificationBottomSheetKt.TestChangeDocumentVerificationBottomSheetRecompose(this.argument, composer, changed);
            case 27:
                return SuccessVerificationBottomSheetKt.invokeSuccessVerificationBottomSheetPreview(this.argument, composer, changed);
            case 28:
                return DocumentVerifyScreenKt.invokeTestDocumentVerifyScreen(this.argument, composer, changed);
            // Reached by kind 29 and by any value outside 0 to 28, including negatives. An unknown
            // kind therefore still calls invokeTestDocumentVerifyScreenRejected rather than
            // throwing.
            default:
                return DocumentVerifyScreenKt.invokeTestDocumentVerifyScreenRejected(this.argument, composer, changed);
        }
    }
}
