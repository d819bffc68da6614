/*
 * Turns an int chosen at construction into a Kotlin Function2 that forwards to one of thirty
 * static functions on ComposableSingletons$DesignSystemActiveCellScreenKt. Every call casts the
 * first argument to a Composer and unboxes the second to an int. It then passes both to the
 * selected function and returns that function's Object result without looking at it. One instance
 * never changes target, so it can be held and invoked repeatedly with no further setup.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Because the raw Function2 type is implemented, callers see Object in and Object out. Any
 * checking of the returned value's type falls to the caller.
 */
public final class ActiveCellSingletonContent implements Function2 {
    /**
     * Read on every invoke to select the branch; being final, it cannot drift after construction.
     */
    public final int index;

    /**
     * Takes any int without a range check. An index outside 0 to 28 is not rejected here; it is
     * routed to the default target when invoke runs.
     */
    public ActiveCellSingletonContent(int i) {
        this.index = i;
    }

    /**
     * Each call does the same two casts before dispatching, so bad arguments fail before any
     * target function runs.
     */
    @Override
    public final Object invoke(Object composer, Object cache) {
        Composer typedComposer = (Composer) composer;
        // A null second argument throws NullPointerException here, and a boxed non-Integer throws
        // ClassCastException.
        int changed = (Integer) cache;
        // Each branch returns directly, so exactly one target runs per call and there is no
        // fall-through between cases.
        switch (index) {
            case 0: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot1(typedComposer, changed);
            case 1: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot2(typedComposer, changed);
            case 2: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot3(typedComposer, changed);
            // Index 3 jumps to composeCellSlot59 while its neighbours call composeCellSlot3 and
            // composeCellSlot4. The suffix in the target name cannot be derived from the index, so
            // check the case table before changing either.
            case 3: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot59(typedComposer, changed);
            case 4: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot4(typedComposer, changed);
            case 5: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot60(typedComposer, changed);
            case 6: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot5(typedComposer, changed);
            case 7: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot6(typedComposer, changed);
            case 8: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot7(typedComposer, changed);
            case 9: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot8(typedComposer, changed);
            case 10: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot61(typedComposer, changed);
            case 11: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot9(typedComposer, changed);
            case 12: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot62(typedComposer, changed);
            case 13: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot63(typedComposer, changed);
            case 14: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot10(typedComposer, changed);
            case 15: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot11(typedComposer, changed);
            case 16: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot12(typedComposer, changed);
            case 17: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot13(typedComposer, changed);
            case 18: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot14(typedComposer, changed);
            case 19: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot15(typedComposer, changed);
            case 20: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot16(typedComposer, changed);
            case 21: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot17(typedComposer, changed);
            case 22: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot18(typedComposer, changed);
            case 23: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot19(typedComposer, changed);
            case 24: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot20(typedComposer, changed);
            case 25: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot64(typedComposer, changed);
            case 26: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot21(typedComposer, changed);
            case 27: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot22(typedComposer, changed);
            case 28: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot23(typedComposer, changed);
            // Handles index 29 and every out-of-range value. For example, -7 and 29 both call
            // composeCellSlot24.
            default: return ComposableSingletons$DesignSystemActiveCellScreenKt.composeCellSlot24(typedComposer, changed);
        }
    }
}
