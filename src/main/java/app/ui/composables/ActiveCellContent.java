/*
 * Lets one class stand in for thirty different two-argument callbacks, each forwarding to a static
 * function of DesignSystemActiveCellScreenKt. The constructor fixes an index. Each invoke call
 * unpacks the Composer and the int argument, hands both to the function chosen by that index, and
 * returns that function's result unchanged. Instances share no state, so construction is the only
 * step needed before invoke.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreenKt;

import kotlin.jvm.functions.Function2;

public final class ActiveCellContent implements Function2 {
    /**
     * Picks the target function and is final, so one instance forwards to the same function on
     * every call. Values 0 to 28 select an explicit case; every other value, negatives included,
     * reaches the default branch.
     */
    public final int index;

    public ActiveCellContent(int i) {
        this.index = i;
    }

    /**
     * Function2 is used raw, so both arguments arrive as Object and have to be cast back before
     * they can be passed to the typed target.
     */
    @Override
    public final Object invoke(Object composer, Object cache) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer typedComposer = (Composer) composer;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer;
        // the int is forwarded untouched.
        int changed = (Integer) cache;
        // The case numbers are the only link between an index and its target. For example, index 3
        // reaches longTextPreview2, not longTextPreview3. Renumbering or reordering cases silently
        // changes what every existing instance calls.
        switch (index) {
            case 0: return DesignSystemActiveCellScreenKt.showLongTextPreview23(typedComposer, changed);
            case 1: return DesignSystemActiveCellScreenKt.longTextPreview1(typedComposer, changed);
            case 2: return DesignSystemActiveCellScreenKt.longTextCellSample25(typedComposer, changed);
            case 3: return DesignSystemActiveCellScreenKt.longTextPreview2(typedComposer, changed);
            case 4: return DesignSystemActiveCellScreenKt.longTextPreview3(typedComposer, changed);
            case 5: return DesignSystemActiveCellScreenKt.longTextCellLabel(typedComposer, changed);
            case 6: return DesignSystemActiveCellScreenKt.longTextPreview4(typedComposer, changed);
            case 7: return DesignSystemActiveCellScreenKt.showLongTextPreview2(typedComposer, changed);
            case 8: return DesignSystemActiveCellScreenKt.longTextPreview5(typedComposer, changed);
            case 9: return DesignSystemActiveCellScreenKt.longTextPreview6(typedComposer, changed);
            case 10: return DesignSystemActiveCellScreenKt.longTextPreview7(typedComposer, changed);
            case 11: return DesignSystemActiveCellScreenKt.longTextCellPrice(typedComposer, changed);
            case 12: return DesignSystemActiveCellScreenKt.longTextPreview8(typedComposer, changed);
            case 13: return DesignSystemActiveCellScreenKt.longTextPreview9(typedComposer, changed);
            case 14: return DesignSystemActiveCellScreenKt.longTextPreview10(typedComposer, changed);
            case 15: return DesignSystemActiveCellScreenKt.showLongTextPreview37(typedComposer, changed);
            case 16: return DesignSystemActiveCellScreenKt.longTextPreview11(typedComposer, changed);
            case 17: return DesignSystemActiveCellScreenKt.longTextPreview12(typedComposer, changed);
            case 18: return DesignSystemActiveCellScreenKt.longTextPreview13(typedComposer, changed);
            case 19: return DesignSystemActiveCellScreenKt.longTextPreview14(typedComposer, changed);
            case 20: return DesignSystemActiveCellScreenKt.showLongTextPreview41(typedComposer, changed);
            case 21: return DesignSystemActiveCellScreenKt.longTextPreview15(typedComposer, changed);
            case 22: return DesignSystemActiveCellScreenKt.longTextPreview16(typedComposer, changed);
            case 23: return DesignSystemActiveCellScreenKt.longTextCellStart(typedComposer, changed);
            case 24: return DesignSystemActiveCellScreenKt.longTextCellSample45(typedComposer, changed);
            case 25: return DesignSystemActiveCellScreenKt.longTextCellSample46(typedComposer, changed);
            case 26: return DesignSystemActiveCellScreenKt.longTextCellIcon(typedComposer, changed);
            case 27: return DesignSystemActiveCellScreenKt.showLongTextPreview48(typedComposer, changed);
            case 28: return DesignSystemActiveCellScreenKt.longTextPreview17(typedComposer, changed);
            // Catches index 29 and every value outside 0 to 28, so -1 and 100 both end up calling
            // longTextCell.
            default: return DesignSystemActiveCellScreenKt.longTextCell(typedComposer, changed);
        }
    }
}
