/*
 * Maps a fixed index to one of thirty no-argument calls on DesignSystemButtonScreenKt and returns
 * the result of that call unchanged. The index is final and is the only state, so each instance
 * always reaches the same action. The targets are actions 30 through 59. They follow the 1 through
 * 29 reached by ButtonSupplier and come just before the 60 through 89 reached by
 * ButtonStateSupplier.
 */
package app.design_system.click_handlers;

import com.valvonix.feature.design_system.presentation.button.DesignSystemButtonScreenKt;

import kotlin.jvm.functions.Function0;

/** Dispatches a no-argument call of the button screen selected by index. */
public final class ButtonSupplierFunction implements Function0 {
    /**
     * Chooses the target. Index i from 0 to 28 calls buttonScreenAction with suffix 30 + i, so
     * index 0 calls buttonScreenAction30 and index 14 calls buttonScreenAction44.
     */
    public final int index;

    public ButtonSupplierFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Nothing is checked before dispatch, so every int leads to some action and none raises an
        // error here.
        switch (index) {
            case 0:
                return DesignSystemButtonScreenKt.buttonScreenAction30();
            case 1:
                return DesignSystemButtonScreenKt.buttonScreenAction31();
            case 2:
                return DesignSystemButtonScreenKt.buttonScreenAction32();
            case 3:
                return DesignSystemButtonScreenKt.buttonScreenAction33();
            case 4:
                return DesignSystemButtonScreenKt.buttonScreenAction34();
            case 5:
                return DesignSystemButtonScreenKt.buttonScreenAction35();
            case 6:
                return DesignSystemButtonScreenKt.buttonScreenAction36();
            case 7:
                return DesignSystemButtonScreenKt.buttonScreenAction37();
            case 8:
                return DesignSystemButtonScreenKt.buttonScreenAction38();
            case 9:
                return DesignSystemButtonScreenKt.buttonScreenAction39();
            case 10:
                return DesignSystemButtonScreenKt.buttonScreenAction40();
            case 11:
                return DesignSystemButtonScreenKt.buttonScreenAction41();
            case 12:
                return DesignSystemButtonScreenKt.buttonScreenAction42();
            case 13:
                return DesignSystemButtonScreenKt.buttonScreenAction43();
            case 14:
                return DesignSystemButtonScreenKt.buttonScreenAction44();
            case 15:
                return DesignSystemButtonScreenKt.buttonScreenAction45();
            case 16:
                return DesignSystemButtonScreenKt.buttonScreenAction46();
            case 17:
                return DesignSystemButtonScreenKt.buttonScreenAction47();
            case 18:
                return DesignSystemButtonScreenKt.buttonScreenAction48();
            case 19:
                return DesignSystemButtonScreenKt.buttonScreenAction49();
            case 20:
                return DesignSystemButtonScreenKt.buttonScreenAction50();
            case 21:
                return DesignSystemButtonScreenKt.buttonScreenAction51();
            case 22:
                return DesignSystemButtonScreenKt.buttonScreenAction52();
            case 23:
                return DesignSystemButtonScreenKt.buttonScreenAction53();
            case 24:
                return DesignSystemButtonScreenKt.buttonScreenAction54();
            case 25:
                return DesignSystemButtonScreenKt.buttonScreenAction55();
            case 26:
                return DesignSystemButtonScreenKt.buttonScreenAction56();
            case 27:
                return DesignSystemButtonScreenKt.buttonScreenAction57();
            case 28:
                return DesignSystemButtonScreenKt.buttonScreenAction58();
            // Catches 29 and every index outside 0 to 28, calling buttonScreenAction59 for all of
            // them.
            default:
                return DesignSystemButtonScreenKt.buttonScreenAction59();
        }
    }
}
