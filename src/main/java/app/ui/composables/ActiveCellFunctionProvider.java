/*
 * Provides thirty no-argument active-cell callbacks through one Function0 and returns whatever the
 * selected static function returns. Variants 0 to 18 call cellSlot functions on the composable
 * singletons holder, and 19 onward call functions on DesignSystemActiveCellScreenKt directly. The
 * variant is the only state and is read afresh on every invoke.
 */
package app.ui.composables;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;
import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function0;

public final class ActiveCellFunctionProvider implements Function0 {
    // Selects which active cell function is invoked.
    public final int variant;

    /**
     * Not validated; values outside 0 to 28 all behave like the default case.
     */
    public ActiveCellFunctionProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant numbers do not follow the slot suffixes: for example, variant 3 calls cellSlot50
        // while variant 4 calls cellSlot04. Each target must be looked up by its case rather than
        // worked out from the index.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot01();
            case 1:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot02();
            case 2:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot03();
            case 3:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot50();
            case 4:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot04();
            case 5:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot05();
            case 6:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot06();
            case 7:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot07();
            case 8:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot08();
            case 9:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot09();
            case 10:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot51();
            case 11:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot52();
            case 12:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot10();
            case 13:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot53();
            case 14:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot54();
            case 15:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot11();
            case 16:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot12();
            case 17:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot13();
            case 18:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot55();
            case 19:
                // From here the table switches to DesignSystemActiveCellScreenKt and mixes
                // cellScreen, runStateAction and preview functions, with no numeric pattern in
                // their order either.
                return DesignSystemActiveCellScreenKt.cellScreen01();
            case 20:
                return DesignSystemActiveCellScreenKt.cellScreen02();
            case 21:
                return DesignSystemActiveCellScreenKt.runStateAction10();
            case 22:
                return DesignSystemActiveCellScreenKt.previewCellState42();
            case 23:
                return DesignSystemActiveCellScreenKt.runStateAction35();
            case 24:
                return DesignSystemActiveCellScreenKt.runStateAction44();
            case 25:
                return DesignSystemActiveCellScreenKt.cellScreen03();
            case 26:
                return DesignSystemActiveCellScreenKt.runStateAction52();
            case 27:
                return DesignSystemActiveCellScreenKt.previewAvatarEmpty();
            case 28:
                return DesignSystemActiveCellScreenKt.previewStartEmpty();
            // Catches 29 and any other unlisted value, negatives included, and calls cellScreen04.
            default:
                return DesignSystemActiveCellScreenKt.cellScreen04();
        }
    }
}
