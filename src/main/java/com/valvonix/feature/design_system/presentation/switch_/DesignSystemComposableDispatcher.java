/*
 * Adapts the Compose call shape, a Composer plus an int flags value, to thirty static content
 * lambdas from the badge, card, counter, index bar, segment control, switch and title
 * design-system screens. The constructor fixes the variant. Each invoke() casts its two untyped
 * arguments, forwards them unchanged to the chosen lambda and returns its result. No other state
 * is kept, so one instance per variant can be reused wherever that lambda is needed.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Implements Kotlin's two-argument function type with raw Object parameters, which is why every
 * branch casts its arguments instead of relying on generics.
 */
public final class DesignSystemComposableDispatcher implements Function2 {
    // Selects which composable lambda invoke() runs.
    public final int variant;

    /**
     * The variant is stored without a range check; invoke() decides how out-of-range values
     * resolve.
     */
    public DesignSystemComposableDispatcher(int i) {
        variant = i;
    }

    /**
     * obj must be a Composer and obj2 a boxed Integer. A different type throws ClassCastException,
     * and a null obj2 throws NullPointerException when unboxed, before any target runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Labels run 0 through 28; 29 and every unlisted value, negative ones included, fall to
        // DesignSystemTitleScreenKt lambda$775603356$lambda11$lambda9. For example, variant 9
        // routes to the first counter-screen lambda and variant 100 to that default.
        switch (variant) {
            case 0:
                // Index 0 is the only badge-screen entry.
                return ComposableSingletons$DesignSystemBadgeScreenKt.lambda$1430876922$lambda1$lambda0((Composer) obj, ((Integer) obj2).intValue());
            // Cases 1 to 8 all target ComposableSingletons$DesignSystemCardScreenKt. The cases are
            // grouped by screen class, so each screen's lambdas occupy a contiguous index range.
            case 1:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$1099956425$lambda1$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$1180130227$lambda12$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$160766987$lambda5$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$212490031$lambda8$lambda5((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$214405829$lambda3$lambda2((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$268388745$lambda2$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$333428305$lambda6$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return ComposableSingletons$DesignSystemCardScreenKt.lambda$49070661$lambda13$lambda12((Composer) obj, ((Integer) obj2).intValue());
            // Indices 9 and 10 go to the counter screen, 11 to 13 to the index bar, 14 to 17 to
            // the segment control, and 18 and 19 to the switch screen.
            case 9:
                return ComposableSingletons$DesignSystemCounterScreenKt.lambda$1519094777$lambda1$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return ComposableSingletons$DesignSystemCounterScreenKt.lambda$1839001769$lambda2$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return ComposableSingletons$DesignSystemIndexBarScreenKt.lambda$154364487$lambda6$lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return ComposableSingletons$DesignSystemIndexBarScreenKt.lambda$1560683659$lambda4$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 13:
                return ComposableSingletons$DesignSystemIndexBarScreenKt.lambda$248979597$lambda10$lambda7((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return ComposableSingletons$DesignSystemSegmentControlScreenKt.lambda$1262289281$lambda4$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return ComposableSingletons$DesignSystemSegmentControlScreenKt.lambda$1764272446$lambda1$lambda0((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return ComposableSingletons$DesignSystemSegmentControlScreenKt.lambda$1969888775$lambda7$lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return ComposableSingletons$DesignSystemSegmentControlScreenKt.lambda$493189644$lambda10$lambda7((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return ComposableSingletons$DesignSystemSwitchScreenKt.lambda$296908909$lambda3$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return ComposableSingletons$DesignSystemSwitchScreenKt.lambda$601510403$lambda1$lambda0((Composer) obj, ((Integer) obj2).intValue());
            // From 20 onward every index, and the default, targets DesignSystemTitleScreenKt, so
            // the title screen owns ten entries including the fallback.
            case 20:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$1003895561$lambda28$lambda26((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$1017238046$lambda34$lambda31((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$1034619220$lambda15$lambda13((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$1050701154$lambda3$lambda1((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$1062896482$lambda9$lambda7((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$1072144129$lambda5$lambda3((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$627742291$lambda19$lambda17((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$630177286$lambda32$lambda31((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$651595298$lambda23$lambda21((Composer) obj, ((Integer) obj2).intValue());
            default:
                return ComposableSingletons$DesignSystemTitleScreenKt.lambda$775603356$lambda11$lambda9((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
