/*
 * Exposes thirty active-cell composable contents as one Function2 that takes a composer and an
 * int. The variant fixed at construction picks the content. invoke casts the composer, unboxes the
 * int and forwards both unchanged, returning the content's result. Unlike ComposableDispatcher, no
 * flags or other state are captured, so the variant alone identifies the content.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function2;

public final class ActiveCellComposeLambda implements Function2 {
    // Selects which active cell content is composed.
    public final int variant;

    /**
     * No range check happens here; an out-of-range value shows up only at invoke, where it falls
     * to the default branch.
     */
    public ActiveCellComposeLambda(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        // A null second argument throws NullPointerException on unboxing; a non-Composer first
        // argument throws ClassCastException on the line above.
        int intValue = (Integer) changedArg;
        // Each case n calls the cellContent whose suffix is n + 1, zero-padded to two digits; for
        // example, variant 9 calls cellContent10. The default therefore covers 29 and any other
        // unlisted value, negatives included, and all of these land on cellContent30.
        switch (variant) {
            case 0:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent01(composer, intValue);
            case 1:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent02(composer, intValue);
            case 2:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent03(composer, intValue);
            case 3:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent04(composer, intValue);
            case 4:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent05(composer, intValue);
            case 5:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent06(composer, intValue);
            case 6:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent07(composer, intValue);
            case 7:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent08(composer, intValue);
            case 8:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent09(composer, intValue);
            case 9:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent10(composer, intValue);
            case 10:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent11(composer, intValue);
            case 11:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent12(composer, intValue);
            case 12:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent13(composer, intValue);
            case 13:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent14(composer, intValue);
            case 14:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent15(composer, intValue);
            case 15:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent16(composer, intValue);
            case 16:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent17(composer, intValue);
            case 17:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent18(composer, intValue);
            case 18:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent19(composer, intValue);
            case 19:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent20(composer, intValue);
            case 20:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent21(composer, intValue);
            case 21:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent22(composer, intValue);
            case 22:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent23(composer, intValue);
            case 23:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent24(composer, intValue);
            case 24:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent25(composer, intValue);
            case 25:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent26(composer, intValue);
            case 26:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent27(composer, intValue);
            case 27:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent28(composer, intValue);
            case 28:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent29(composer, intValue);
            // A new content needs an explicit case; otherwise its variant collides with this
            // fallback.
            default:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellContent30(composer, intValue);
        }
    }
}
