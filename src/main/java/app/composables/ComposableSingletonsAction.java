/*
 * Routes a Compose call, made through the two-argument Function2 interface with a Composer and an
 * int, to one of thirty fixed rendering functions. These span the design-system account card,
 * action button, action sheet and active cell screens and the quotes toolbar and search blocks.
 * The kind number given at construction fixes the target, so one class serves many distinct
 * content lambdas that capture nothing else. Each call unboxes its arguments, switches on kind and
 * returns whatever the chosen function returns; nothing changes after construction, so an instance
 * can be invoked any number of times.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.account_card.ComposableSingletons$DesignSystemAccountCardScreenKt;
import com.valvonix.feature.design_system.presentation.action_button.ComposableSingletons$DesignSystemActionButtonScreenKt;
import com.valvonix.feature.design_system.presentation.action_sheet.ComposableSingletons$DesignSystemActionSheetScreenKt;
import com.valvonix.feature.design_system.presentation.active_cell.ComposableSingletons$DesignSystemActiveCellScreenKt;
import com.valvonix.quotes.presentation.favourite.add.toolbar.ComposableSingletons$ToolbarBlockKt;
import com.valvonix.quotes.presentation.main.search.ComposableSingletons$SearchBlockKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsAction implements Function2 {

    /**
     * Selects the target renderer in invoke; values 0 through 28 each have their own case, and
     * every other value, negative ones included, reaches the default branch.
     */
    public final int kind;

    public ComposableSingletonsAction(int kind) {
        this.kind = kind;
    }

    /**
     * The casts throw ClassCastException if the first argument is not a Composer or the second is
     * not an Integer, and a null second argument throws NullPointerException on unboxing, all
     * before any renderer runs.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.kind;
        Composer composer = (Composer) composerArg;
        // The int goes to the chosen renderer unchanged as its second argument.
        int intValue = ((Integer) changedArg).intValue();
        // Kinds 0 to 6 map to account card slots 1 to 7, kinds 11 to 19 to the nine action sheet
        // slots, and kinds 21 to 28 plus the default to the active cell slots; renumbering a case
        // would change what every existing instance with that kind renders.
        switch (id) {
            case 0:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot1(
                    composer, intValue);
            case 1:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot2(
                    composer, intValue);
            case 2:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot3(
                    composer, intValue);
            case 3:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot4(
                    composer, intValue);
            case 4:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot5(
                    composer, intValue);
            case 5:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot6(
                    composer, intValue);
            case 6:
                return ComposableSingletons$DesignSystemAccountCardScreenKt
                    .renderAccountCardSlot7(
                    composer, intValue);
            case 7:
                // This ToolbarBlockKt is the imported one from the favourite add toolbar package,
                // while cases 9 and 10 use a class of the same simple name in the favourite edit
                // toolbar package, named by its full path.
                return ComposableSingletons$ToolbarBlockKt.renderToolbarSlot(composer, intValue);
            case 8:
                return ComposableSingletons$DesignSystemActionButtonScreenKt
                    .renderActionButtonSlot(
                    composer, intValue);
            case 9:
                return com.valvonix.quotes.presentation.favourite.edit.toolbar.ComposableSingletons$ToolbarBlockKt
                    .renderToolbarSlot1(composer, intValue);
            case 10:
                return com.valvonix.quotes.presentation.favourite.edit.toolbar.ComposableSingletons$ToolbarBlockKt
                    .renderToolbarSlot2(composer, intValue);
            case 11:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot1(
                    composer, intValue);
            case 12:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot2(
                    composer, intValue);
            case 13:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot3(
                    composer, intValue);
            case 14:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot4(
                    composer, intValue);
            case 15:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot5(
                    composer, intValue);
            case 16:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot6(
                    composer, intValue);
            case 17:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot7(
                    composer, intValue);
            case 18:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot8(
                    composer, intValue);
            case 19:
                return ComposableSingletons$DesignSystemActionSheetScreenKt
                    .renderActionSheetSlot9(
                    composer, intValue);
            // The only case backed by the main search block, returning its back icon content.
            case 20:
                return ComposableSingletons$SearchBlockKt.invokeSearchBackIcon(
                    composer, intValue);
            case 21:
                // The active cell renderers do not follow kind order: kind 21 calls
                // renderCellSlot_0_8, 22 calls renderCellSlot1, and 24 calls renderCellSlot_3_9
                // before 25 calls renderCellSlot3.
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot_0_8(composer, intValue);
            case 22:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot1(composer,
                    intValue);
            case 23:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot2(composer, intValue);
            case 24:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot_3_9(composer, intValue);
            case 25:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot3(composer,
                    intValue);
            case 26:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot4(composer, intValue);
            case 27:
                return ComposableSingletons$DesignSystemActiveCellScreenKt.renderCellSlot5(
                    composer, intValue);
            case 28:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot6(composer,
                    intValue);
            // Reached by kind 29 and by any value outside 0 to 28, so an out-of-range kind renders
            // active cell slot 7 instead of failing.
            default:
                return ComposableSingletons$DesignSystemActiveCellScreenKt
                    .renderCellSlot7(composer, intValue);
        }
    }
}
