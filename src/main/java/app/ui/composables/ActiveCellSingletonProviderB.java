/*
 * Selects and runs one of thirty static functions on the active-cell composable singletons holder
 * and returns its result, using a function set disjoint from ActiveCellSingletonProviderA's. The
 * variant given at construction is the only state and is read each time invoke runs, so an
 * instance can be reused.
 */
package app.ui.composables;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function0;

public final class ActiveCellSingletonProviderB implements Function0 {
    // Selects which active cell singleton is invoked.
    public final int variant;

    /**
     * Stored unchecked; values below 0 or above 28 all behave as the default.
     */
    public ActiveCellSingletonProviderB(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Suffixes follow no pattern tied to the variant: variant 0 calls cellSlot63 and variant 3
        // calls cellSlot31. The ascending run from 31 to 49 is broken up by cellSlot63 to
        // cellSlot68 and by invokeCellSlot calls.
        switch (this.variant) {
            case 0:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot63();
            case 1:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot64();
            case 2:
                // The invokeCellSlot entries sit at variants 2, 7, 19, 23 and 25; check the family
                // as well as the number when matching a variant to its function.
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot14();
            case 3:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot31();
            case 4:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot32();
            case 5:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot33();
            case 6:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot34();
            case 7:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot40();
            case 8:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot35();
            case 9:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot36();
            case 10:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot37();
            case 11:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot38();
            case 12:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot39();
            case 13:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot40();
            case 14:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot65();
            case 15:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot66();
            case 16:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot41();
            case 17:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot42();
            case 18:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot43();
            case 19:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot24();
            case 20:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot67();
            case 21:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot44();
            case 22:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot45();
            case 23:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot23();
            case 24:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot46();
            case 25:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.invokeCellSlot29();
            case 26:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot47();
            case 27:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot48();
            case 28:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot68();
            // Variant 29 and every unlisted value end up calling cellSlot49.
            default:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.cellSlot49();
        }
    }
}
