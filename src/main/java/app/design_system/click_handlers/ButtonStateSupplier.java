/*
 * Maps a fixed index to one of thirty no-argument calls on DesignSystemButtonScreenKt and returns
 * whatever that call returns. The index is set once in the constructor and is the only state, so
 * an instance always dispatches to the same target no matter how often it is invoked. Its targets,
 * actions 60 through 89, continue directly from the 30 through 59 covered by
 * ButtonSupplierFunction. They stop just before MenuSupplier, which starts at 90.
 */
package app.design_system.click_handlers;

import com.valvonix.feature.design_system.presentation.button.DesignSystemButtonScreenKt;

import kotlin.jvm.functions.Function0;

/** Dispatches a no-argument call of the button screen selected by index. */
public final class ButtonStateSupplier implements Function0 {
    /**
     * Chooses the target. Index i from 0 to 28 calls buttonScreenAction with suffix 60 + i, so
     * index 5 calls buttonScreenAction65 and index 28 calls buttonScreenAction88.
     */
    public final int index;

    public ButtonStateSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The result of the chosen action is returned as an Object without being inspected or
        // converted.
        switch (index) {
            case 0:
                return DesignSystemButtonScreenKt.buttonScreenAction60();
            case 1:
                return DesignSystemButtonScreenKt.buttonScreenAction61();
            case 2:
                return DesignSystemButtonScreenKt.buttonScreenAction62();
            case 3:
                return DesignSystemButtonScreenKt.buttonScreenAction63();
            case 4:
                return DesignSystemButtonScreenKt.buttonScreenAction64();
            case 5:
                return DesignSystemButtonScreenKt.buttonScreenAction65();
            case 6:
                return DesignSystemButtonScreenKt.buttonScreenAction66();
            case 7:
                return DesignSystemButtonScreenKt.buttonScreenAction67();
            case 8:
                return DesignSystemButtonScreenKt.buttonScreenAction68();
            case 9:
                return DesignSystemButtonScreenKt.buttonScreenAction69();
            case 10:
                return DesignSystemButtonScreenKt.buttonScreenAction70();
            case 11:
                return DesignSystemButtonScreenKt.buttonScreenAction71();
            case 12:
                return DesignSystemButtonScreenKt.buttonScreenAction72();
            case 13:
                return DesignSystemButtonScreenKt.buttonScreenAction73();
            case 14:
                return DesignSystemButtonScreenKt.buttonScreenAction74();
            case 15:
                return DesignSystemButtonScreenKt.buttonScreenAction75();
            case 16:
                return DesignSystemButtonScreenKt.buttonScreenAction76();
            case 17:
                return DesignSystemButtonScreenKt.buttonScreenAction77();
            case 18:
                return DesignSystemButtonScreenKt.buttonScreenAction78();
            case 19:
                return DesignSystemButtonScreenKt.buttonScreenAction79();
            case 20:
                return DesignSystemButtonScreenKt.buttonScreenAction80();
            case 21:
                return DesignSystemButtonScreenKt.buttonScreenAction81();
            case 22:
                return DesignSystemButtonScreenKt.buttonScreenAction82();
            case 23:
                return DesignSystemButtonScreenKt.buttonScreenAction83();
            case 24:
                return DesignSystemButtonScreenKt.buttonScreenAction84();
            case 25:
                return DesignSystemButtonScreenKt.buttonScreenAction85();
            case 26:
                return DesignSystemButtonScreenKt.buttonScreenAction86();
            case 27:
                return DesignSystemButtonScreenKt.buttonScreenAction87();
            case 28:
                return DesignSystemButtonScreenKt.buttonScreenAction88();
            // Any index outside 0 to 28 ends up here and calls buttonScreenAction89, including 29,
            // negative values and large ones.
            default:
                return DesignSystemButtonScreenKt.buttonScreenAction89();
        }
    }
}
