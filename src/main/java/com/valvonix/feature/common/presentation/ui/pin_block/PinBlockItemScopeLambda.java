/*
 * Binds one String into a three-argument Kotlin function whose first argument is a layout or
 * animation receiver scope, followed by a Composer and a boxed int. The variant chosen at
 * construction decides both how the first argument is cast and which composable receives the text,
 * scope, composer and unboxed int. Variant 3 and the default branch both expect a LazyItemScope
 * and differ only in calling the active-cell title or subtitle function.
 */
package com.valvonix.feature.common.presentation.ui.pin_block;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;
import com.valvonix.feature.payment_methods.view.components.old.StyledTextFieldKt;
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreenKt;

import kotlin.jvm.functions.Function3;

public final class PinBlockItemScopeLambda implements Function3 {
    public final int variant;
    public final String text;

    public PinBlockItemScopeLambda(String text, int variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Each case casts the receiver to a different scope type, so the caller must supply the
        // one that matches variant; for example, a variant-0 instance given a receiver that is not
        // a RowScope throws ClassCastException.
        switch (variant) {
            case 0:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return PinBlockKt.btnValueLabel(text, scope, composer, intValue);
                }
            case 1:
                {
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return StyledTextFieldKt.styledTextFieldAnimatedContent(text, scope, composer, intValue);
                }
            case 2:
                {
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return PremiumAnalyticsDigestListScreenKt.digestListColumnContent(text, scope, composer, intValue);
                }
            case 3:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return DesignSystemActiveCellScreenKt.activeCellTitleItem(text, scope, composer, intValue);
                }
            // Any variant outside 0 to 3 lands here and renders the subtitle item.
            default:
                {
                    LazyItemScope scope = (LazyItemScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return DesignSystemActiveCellScreenKt.activeCellSubtitleItem(text, scope, composer, intValue);
                }
        }
    }
}
