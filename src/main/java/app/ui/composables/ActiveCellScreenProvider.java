/*
 * Provides thirty no-argument callbacks, each calling one static function on
 * DesignSystemActiveCellScreenKt chosen by the variant fixed at construction, and returns that
 * function's result. Unlike the singleton providers, it never touches the composable singletons
 * holder.
 */
package app.ui.composables;

import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function0;

public final class ActiveCellScreenProvider implements Function0 {
    // Selects which active cell screen function is invoked.
    public final int variant;

    /**
     * Stored without validation; any value outside 0 to 28 behaves like the default.
     */
    public ActiveCellScreenProvider(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mapping is a hand-kept table, not a formula. cellScreen numbers mostly rise with the
        // variant, with runStateAction and preview calls interleaved, but variant 3 jumps to
        // cellScreen23 between cellScreen07 at 2 and cellScreen08 at 6.
        switch (this.variant) {
            case 0:
                return DesignSystemActiveCellScreenKt.cellScreen05();
            case 1:
                return DesignSystemActiveCellScreenKt.cellScreen06();
            case 2:
                return DesignSystemActiveCellScreenKt.cellScreen07();
            case 3:
                return DesignSystemActiveCellScreenKt.cellScreen23();
            case 4:
                // Callers store only the int, so renumbering a case changes what existing holders
                // of that variant run.
                return DesignSystemActiveCellScreenKt.runStateAction30();
            case 5:
                return DesignSystemActiveCellScreenKt.runStateAction15();
            case 6:
                return DesignSystemActiveCellScreenKt.cellScreen08();
            case 7:
                return DesignSystemActiveCellScreenKt.cellScreen09();
            case 8:
                return DesignSystemActiveCellScreenKt.runStateAction22();
            case 9:
                return DesignSystemActiveCellScreenKt.cellScreen10();
            case 10:
                return DesignSystemActiveCellScreenKt.cellScreen11();
            case 11:
                return DesignSystemActiveCellScreenKt.cellScreen12();
            case 12:
                return DesignSystemActiveCellScreenKt.cellScreen13();
            case 13:
                return DesignSystemActiveCellScreenKt.cellScreen14();
            case 14:
                return DesignSystemActiveCellScreenKt.runStateAction60();
            case 15:
                return DesignSystemActiveCellScreenKt.cellScreen15();
            case 16:
                return DesignSystemActiveCellScreenKt.cellScreen16();
            case 17:
                return DesignSystemActiveCellScreenKt.previewStateEmpty();
            case 18:
                return DesignSystemActiveCellScreenKt.cellScreen17();
            case 19:
                return DesignSystemActiveCellScreenKt.runStateAction50();
            case 20:
                return DesignSystemActiveCellScreenKt.previewBadgeEmpty();
            case 21:
                return DesignSystemActiveCellScreenKt.cellScreen18();
            case 22:
                return DesignSystemActiveCellScreenKt.cellScreen19();
            case 23:
                return DesignSystemActiveCellScreenKt.previewTextEmpty();
            case 24:
                return DesignSystemActiveCellScreenKt.runStateAction41();
            case 25:
                return DesignSystemActiveCellScreenKt.previewDefaultEmpty();
            case 26:
                return DesignSystemActiveCellScreenKt.cellScreen20();
            case 27:
                return DesignSystemActiveCellScreenKt.cellScreen21();
            case 28:
                return DesignSystemActiveCellScreenKt.cellScreen22();
            // Any unlisted variant, negative ones too, returns previewCellState7's result.
            default:
                return DesignSystemActiveCellScreenKt.previewCellState7();
        }
    }
}
