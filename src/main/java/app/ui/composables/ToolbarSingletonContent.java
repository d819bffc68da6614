/*
 * Maps an index fixed at construction to one of thirty static functions, all on
 * ComposableSingletons$DesignSystemActiveCellScreenKt, behind a Kotlin Function2. Each invoke
 * casts the first argument to a Composer, unboxes the second to an int, forwards both, and returns
 * the target's result unchanged. Six branches call renderCellSlot functions and the rest call
 * composeCellSlot ones. Renumbering a case changes which function every existing instance invokes.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Every branch, including the default, targets the same imported class.
 */
public final class ToolbarSingletonContent implements Function2 {
    /**
     * Immutable selector; values 0 to 28 pick explicit cases and all others the default branch.
     */
    public final int index;

    /**
     * No bounds check is made here, so a wrong index surfaces only as a call to the default
     * target.
     */
    public ToolbarSingletonContent(int i) {
        this.index = i;
    }

    /**
     * Arguments come in as Object through the raw Function2 signature and are cast back before
     * forwarding.
     */
    @Override
    public final Object invoke(Object composer, Object cache) {
        Composer typedComposer = (Composer) composer;
        // A null second argument throws NullPointerException here, and a non-Integer one throws
        // ClassCastException.
        int changed = (Integer) cache;
        // Case order does not follow target numbering. For example, 3 calls composeCellSlot40 and
        // 5 calls renderCellSlot47, so consult the table before changing indices.
        switch (index) {
            case 0: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot78(typedComposer, changed);
            case 1: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot79(typedComposer, changed);
            case 2: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot80(typedComposer, changed);
            case 3: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot40(typedComposer, changed);
            case 4: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot41(typedComposer, changed);
            // First of six renderCellSlot branches, at indices 5, 11, 12, 21, 24 and 27.
            case 5: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot47(typedComposer, changed);
            case 6: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot42(typedComposer, changed);
            case 7: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot43(typedComposer, changed);
            case 8: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot44(typedComposer, changed);
            case 9: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot81(typedComposer, changed);
            case 10: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot45(typedComposer, changed);
            case 11: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot25(typedComposer, changed);
            case 12: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot36(typedComposer, changed);
            case 13: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot46(typedComposer, changed);
            case 14: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot47(typedComposer, changed);
            case 15: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot48(typedComposer, changed);
            case 16: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot49(typedComposer, changed);
            case 17: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot50(typedComposer, changed);
            case 18: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot51(typedComposer, changed);
            case 19: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot52(typedComposer, changed);
            case 20: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot53(typedComposer, changed);
            case 21: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot35(typedComposer, changed);
            case 22: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot54(typedComposer, changed);
            case 23: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot55(typedComposer, changed);
            case 24: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot20(typedComposer, changed);
            case 25: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot56(typedComposer, changed);
            case 26: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot82(typedComposer, changed);
            // Index 27 reaches renderCellSlot05, the last renderCellSlot branch in this table.
            case 27: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot05(typedComposer, changed);
            case 28: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot57(typedComposer, changed);
            // Catches index 29 and every out-of-range value; for example, 29 and -3 both call
            // composeCellSlot58.
            default: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot58(typedComposer, changed);
        }
    }
}
