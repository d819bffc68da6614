/*
 * Wraps thirty static functions of ComposableSingletons$DesignSystemActiveCellScreenKt behind one
 * Kotlin Function2 class, picking among them by an index fixed at construction. On each invoke the
 * first argument is cast to a Composer and the second is unboxed to an int. Both are forwarded to
 * the chosen function, whose result is returned unchanged. The table mixes composeCellSlot and
 * renderCellSlot targets, so the index alone does not tell which family a branch calls.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Instances are immutable, so the same object can be invoked any number of times and always
 * reaches the same function.
 */
public final class SingletonContent implements Function2 {
    /**
     * Chooses the branch; 0 to 28 are explicit cases and anything else falls to the default.
     */
    public final int index;

    /**
     * Stores the index without checking it, so a mistyped value only shows up as a call to the
     * default target.
     */
    public SingletonContent(int i) {
        this.index = i;
    }

    /**
     * Both arguments arrive untyped through the raw Function2 signature and are cast back before
     * forwarding.
     */
    @Override
    public final Object invoke(Object composer, Object cache) {
        // Throws ClassCastException if the first argument is not a Composer, before any target
        // runs.
        Composer typedComposer = (Composer) composer;
        // Unboxing fails with NullPointerException on null; the resulting int reaches the target
        // unchanged.
        int changed = (Integer) cache;
        // Index and target name do not line up. For example, 0 calls composeCellSlot65 and 2 calls
        // composeCellSlot25, so look up the case rather than inferring it.
        switch (index) {
            case 0: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot65(typedComposer, changed);
            case 1: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot66(typedComposer, changed);
            case 2: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot25(typedComposer, changed);
            case 3: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot26(typedComposer, changed);
            case 4: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot27(typedComposer, changed);
            case 5: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot67(typedComposer, changed);
            case 6: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot28(typedComposer, changed);
            case 7: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot68(typedComposer, changed);
            case 8: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot69(typedComposer, changed);
            // One of two branches in this table that call a renderCellSlot function instead of a
            // composeCellSlot one; the other is index 27.
            case 9: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot14(typedComposer, changed);
            case 10: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot29(typedComposer, changed);
            case 11: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot30(typedComposer, changed);
            case 12: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot31(typedComposer, changed);
            case 13: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot32(typedComposer, changed);
            case 14: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot70(typedComposer, changed);
            case 15: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot33(typedComposer, changed);
            case 16: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot71(typedComposer, changed);
            case 17: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot72(typedComposer, changed);
            case 18: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot34(typedComposer, changed);
            case 19: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot35(typedComposer, changed);
            case 20: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot36(typedComposer, changed);
            case 21: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot37(typedComposer, changed);
            case 22: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot73(typedComposer, changed);
            case 23: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot38(typedComposer, changed);
            case 24: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot74(typedComposer, changed);
            case 25: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot39(typedComposer, changed);
            case 26: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot75(typedComposer, changed);
            // Index 27 reaches renderCellSlot46, the second renderCellSlot branch in this table.
            case 27: return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot46(typedComposer, changed);
            case 28: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot76(typedComposer, changed);
            // Handles index 29 and every out-of-range value; for example, 29 and -1 both call
            // composeCellSlot77.
            default: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot77(typedComposer, changed);
        }
    }
}
