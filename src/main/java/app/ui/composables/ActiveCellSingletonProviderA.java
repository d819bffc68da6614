/*
 * Selects and runs one of thirty static functions on the active-cell composable singletons holder
 * and returns its result, so a single Function0 type can stand in for each of them. The variant
 * chosen at construction is the only state; invoke reads it on every call and does nothing else.
 * ActiveCellSingletonProviderB covers a disjoint set of the same holder's functions with the same
 * structure.
 */
package app.ui.composables;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function0;

public final class ActiveCellSingletonProviderA implements Function0 {
    // Selects which active cell singleton is invoked.
    public final int variant;

    /**
     * Not range-checked; out-of-range values reach the default branch without any error.
     */
    public ActiveCellSingletonProviderA(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Two naming families are mixed, plain cellSlot functions and invokeCellSlot functions;
        // for example, variant 0 calls invokeCellSlot38 while variant 1 calls cellSlot14. The
        // suffix bears no relation to the variant, so each entry must be read from its case.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot38();
            case 1:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot14();
            case 2:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot15();
            case 3:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot16();
            case 4:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot56();
            case 5:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot17();
            case 6:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot18();
            case 7:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot57();
            case 8:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot19();
            case 9:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot20();
            case 10:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot58();
            case 11:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot21();
            case 12:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot22();
            case 13:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot23();
            case 14:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot24();
            case 15:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot25();
            case 16:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot59();
            case 17:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot26();
            case 18:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot27();
            case 19:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot60();
            // Apart from 0, the invokeCellSlot entries sit at variants 20, 21, 23, 25 and 28; the
            // rest call cellSlot functions.
            case 20:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot05();
            case 21:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot22();
            case 22:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot28();
            case 23:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot34();
            case 24:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot29();
            case 25:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot18();
            case 26:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot61();
            case 27:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot30();
            case 28:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot36();
            // Reached by 29 and any unlisted value, all of which return cellSlot62's result.
            default:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot62();
        }
    }
}
