/*
 * Maps a fixed index to one of thirty no-argument calls and returns the called function's result
 * unchanged. Index 0 is the exception: it calls CustomMenuDataStoreRepository.provideDefault.
 * Indexes 1 to 28 call the DesignSystemButtonScreenKt action with the same number, and every other
 * index calls action 29. Together with the suppliers in the click_handlers package, this class
 * covers button-screen actions 1 through 114 with no gaps.
 */
package app.design_system.noop_actions;

import com.valvonix.domain.tabmore.repository.CustomMenuDataStoreRepository;
import com.valvonix.feature.design_system.presentation.button.DesignSystemButtonScreenKt;

import kotlin.jvm.functions.Function0;

/** Dispatches a no-argument call selected by index. */
public final class ButtonSupplier implements Function0 {
    /**
     * Chooses the target. Unlike the other suppliers, there is no offset, so index 17 calls
     * buttonScreenAction17 and index 28 calls buttonScreenAction28.
     */
    public final int index;

    public ButtonSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // This is the only branch that calls into the repository class instead of the button
            // screen, so index 0 is not buttonScreenAction0.
            case 0:
                return CustomMenuDataStoreRepository.provideDefault();
            case 1:
                return DesignSystemButtonScreenKt.buttonScreenAction1();
            case 2:
                return DesignSystemButtonScreenKt.buttonScreenAction2();
            case 3:
                return DesignSystemButtonScreenKt.buttonScreenAction3();
            case 4:
                return DesignSystemButtonScreenKt.buttonScreenAction4();
            case 5:
                return DesignSystemButtonScreenKt.buttonScreenAction5();
            case 6:
                return DesignSystemButtonScreenKt.buttonScreenAction6();
            case 7:
                return DesignSystemButtonScreenKt.buttonScreenAction7();
            case 8:
                return DesignSystemButtonScreenKt.buttonScreenAction8();
            case 9:
                return DesignSystemButtonScreenKt.buttonScreenAction9();
            case 10:
                return DesignSystemButtonScreenKt.buttonScreenAction10();
            case 11:
                return DesignSystemButtonScreenKt.buttonScreenAction11();
            case 12:
                return DesignSystemButtonScreenKt.buttonScreenAction12();
            case 13:
                return DesignSystemButtonScreenKt.buttonScreenAction13();
            case 14:
                return DesignSystemButtonScreenKt.buttonScreenAction14();
            case 15:
                return DesignSystemButtonScreenKt.buttonScreenAction15();
            case 16:
                return DesignSystemButtonScreenKt.buttonScreenAction16();
            case 17:
                return DesignSystemButtonScreenKt.buttonScreenAction17();
            case 18:
                return DesignSystemButtonScreenKt.buttonScreenAction18();
            case 19:
                return DesignSystemButtonScreenKt.buttonScreenAction19();
            case 20:
                return DesignSystemButtonScreenKt.buttonScreenAction20();
            case 21:
                return DesignSystemButtonScreenKt.buttonScreenAction21();
            case 22:
                return DesignSystemButtonScreenKt.buttonScreenAction22();
            case 23:
                return DesignSystemButtonScreenKt.buttonScreenAction23();
            case 24:
                return DesignSystemButtonScreenKt.buttonScreenAction24();
            case 25:
                return DesignSystemButtonScreenKt.buttonScreenAction25();
            case 26:
                return DesignSystemButtonScreenKt.buttonScreenAction26();
            case 27:
                return DesignSystemButtonScreenKt.buttonScreenAction27();
            case 28:
                return DesignSystemButtonScreenKt.buttonScreenAction28();
            // Catches 29 and every index outside 0 to 28, calling buttonScreenAction29 for all of
            // them, whether the index is negative or large.
            default:
                return DesignSystemButtonScreenKt.buttonScreenAction29();
        }
    }
}
