/*
 * Serves as a single no-argument Kotlin function for thirty unrelated suppliers: `$arity` chooses
 * which static helper `invoke()` calls, and its result is returned unchanged. The suppliers fall
 * into groups: empty actions for the More screen UI state, theme screen lambdas, partnership and
 * quotes helpers, composition local lambdas, and account card sample states. No instance state
 * besides `$arity` is read, so each instance always calls the same helper.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen;

import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreenUiStateKt;
import com.valvonix.partnership.view.ui.bs.PartnershipRequestInfoBottomSheetVM;
import com.valvonix.partnership.view.ui.enter_code.EnterPartnerCodeVM;
import com.valvonix.quotes.presentation.favourite.edit.item.FavouriteEditItemKt;
import com.valvonix.quotes.presentation.view.old.SwipeAbleItemViewSimpleKt;
import com.valvonix.uikit.design_system.theme.CompositionLocalKt;
import com.valvonix.uikit.design_system.view.account_card.AccountCardUiStateTestKt;

import kotlin.jvm.functions.Function0;

public final class PreviewStateProvider implements Function0
{
    // Selects which call invoke() makes.
    public final int $arity;
    
    /**
     * `n` must match the intended case number. Values 0 to 28 select specific helpers; anything
     * else, including negatives, falls to `runSmallCardReal`.
     */
    public PreviewStateProvider(final int n) {
        $arity = n;
    }
    
    @Override
    public final Object invoke() {
        switch (this.$arity) {
            // Cases 0 to 3 return the empty action suppliers from `MoreUniversalScreenUiStateKt`:
            // skeleton item, test item, screen back and screen reload.
            case 0: {
                return MoreUniversalScreenUiStateKt.emptySkeletonItemAction();
            }
            case 1: {
                return MoreUniversalScreenUiStateKt.emptyTestItemAction();
            }
            case 2: {
                return MoreUniversalScreenUiStateKt.emptyScreenBackAction();
            }
            case 3: {
                return MoreUniversalScreenUiStateKt.emptyScreenReloadAction();
            }
            // Cases 4 to 7 call `ThemeScreenUiStateKt` `DarkAdaptiveTheme` lambdas, each index
            // reaching a different nested lambda. Renumbering these cases changes what existing
            // callers receive.
            case 4: {
                return ThemeScreenUiStateKt.DarkAdaptiveTheme$lambda$23$lambda$22();
            }
            case 5: {
                return ThemeScreenUiStateKt.DarkAdaptiveTheme$lambda$6$lambda$5();
            }
            case 6: {
                return ThemeScreenUiStateKt.DarkAdaptiveTheme$lambda$9$lambda$8();
            }
            case 7: {
                return ThemeScreenUiStateKt.DarkAdaptiveTheme$lambda$12$lambda$11();
            }
            // Cases 8 to 11 reach helpers outside this package: the partnership request bottom
            // sheet and partner code view models, the favourite edit item and the swipeable quotes
            // item.
            case 8: {
                return PartnershipRequestInfoBottomSheetVM.MainActivity$lambda$0();
            }
            case 9: {
                return EnterPartnerCodeVM.invoke$lambda$4();
            }
            case 10: {
                return FavouriteEditItemKt.lambda$1159399497$lambda$2();
            }
            case 11: {
                return SwipeAbleItemViewSimpleKt.SwipeAbleItemView$lambda$16$lambda$14();
            }
            // Cases 12 to 14 call the `CompositionLocalKt` lambdas for shadow elevation,
            // typography and colours.
            case 12: {
                return CompositionLocalKt.LocalShadowElevation$lambda$1();
            }
            case 13: {
                return CompositionLocalKt.LocalValvonixTypography$lambda$2();
            }
            case 14: {
                return CompositionLocalKt.LocalValvonixColors$lambda$0();
            }
            // From case 15 on, every branch returns an account card sample state from
            // `AccountCardUiStateTestKt`: empty, skeleton, error, real with negative margin, demo
            // and real variants.
            case 15: {
                return AccountCardUiStateTestKt.runAccountEmptyCard();
            }
            case 16: {
                return AccountCardUiStateTestKt.runFullCardSkeletonFourth();
            }
            case 17: {
                return AccountCardUiStateTestKt.runAccountErrorCard();
            }
            case 18: {
                return AccountCardUiStateTestKt.runSmallCardSkeleton();
            }
            case 19: {
                return AccountCardUiStateTestKt.runFullCardRealNegativeMarginFirst();
            }
            case 20: {
                return AccountCardUiStateTestKt.runFullCardRealNegativeMarginSecond();
            }
            case 21: {
                return AccountCardUiStateTestKt.runFullCardRealNegativeMarginThird();
            }
            case 22: {
                return AccountCardUiStateTestKt.runFullCardRealNegativeMarginFourth();
            }
            case 23: {
                return AccountCardUiStateTestKt.runFullCardDemoFirst();
            }
            case 24: {
                return AccountCardUiStateTestKt.runFullCardDemoSecond();
            }
            case 25: {
                return AccountCardUiStateTestKt.runFullCardDemoThird();
            }
            case 26: {
                return AccountCardUiStateTestKt.runFullCardRealThird();
            }
            case 27: {
                return AccountCardUiStateTestKt.runFullCardDemoFourth();
            }
            case 28: {
                return AccountCardUiStateTestKt.runFullCardDemoPositiveMarginFirst();
            }
            // The default covers 29 and every other unmatched value, returning the small real card
            // state.
            default: {
                return AccountCardUiStateTestKt.runSmallCardReal();
            }
        }
    }
}
