/*
 * Maps a fixed index to one of thirty no-argument calls and returns that call's result unchanged.
 * Indexes 0 to 24 call DesignSystemButtonScreenKt actions 90 to 114, continuing the numbering
 * after ButtonStateSupplier. The remaining branches call functions of Compose library classes
 * instead. The index is final and is the only state an instance carries.
 */
package app.design_system.click_handlers;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;

import com.valvonix.feature.design_system.presentation.button.DesignSystemButtonScreenKt;

import kotlin.jvm.functions.Function0;

/** Dispatches a no-argument call selected by index. */
public final class MenuSupplier implements Function0 {
    /**
     * Chooses the target. Index i from 0 to 24 calls buttonScreenAction with suffix 90 + i, so
     * index 12 calls buttonScreenAction102 and index 24 calls buttonScreenAction114.
     */
    public final int index;

    public MenuSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every int reaches some branch, since the switch has a default and no range check comes
        // first.
        switch (index) {
            case 0:
                return DesignSystemButtonScreenKt.buttonScreenAction90();
            case 1:
                return DesignSystemButtonScreenKt.buttonScreenAction91();
            case 2:
                return DesignSystemButtonScreenKt.buttonScreenAction92();
            case 3:
                return DesignSystemButtonScreenKt.buttonScreenAction93();
            case 4:
                return DesignSystemButtonScreenKt.buttonScreenAction94();
            case 5:
                return DesignSystemButtonScreenKt.buttonScreenAction95();
            case 6:
                return DesignSystemButtonScreenKt.buttonScreenAction96();
            case 7:
                return DesignSystemButtonScreenKt.buttonScreenAction97();
            case 8:
                return DesignSystemButtonScreenKt.buttonScreenAction98();
            case 9:
                return DesignSystemButtonScreenKt.buttonScreenAction99();
            case 10:
                return DesignSystemButtonScreenKt.buttonScreenAction100();
            case 11:
                return DesignSystemButtonScreenKt.buttonScreenAction101();
            case 12:
                return DesignSystemButtonScreenKt.buttonScreenAction102();
            case 13:
                return DesignSystemButtonScreenKt.buttonScreenAction103();
            case 14:
                return DesignSystemButtonScreenKt.buttonScreenAction104();
            case 15:
                return DesignSystemButtonScreenKt.buttonScreenAction105();
            case 16:
                return DesignSystemButtonScreenKt.buttonScreenAction106();
            case 17:
                return DesignSystemButtonScreenKt.buttonScreenAction107();
            case 18:
                return DesignSystemButtonScreenKt.buttonScreenAction108();
            case 19:
                return DesignSystemButtonScreenKt.buttonScreenAction109();
            case 20:
                return DesignSystemButtonScreenKt.buttonScreenAction110();
            case 21:
                return DesignSystemButtonScreenKt.buttonScreenAction111();
            case 22:
                return DesignSystemButtonScreenKt.buttonScreenAction112();
            case 23:
                return DesignSystemButtonScreenKt.buttonScreenAction113();
            case 24:
                return DesignSystemButtonScreenKt.buttonScreenAction114();
            // From here the targets are no longer on the button screen. Indexes 25 through 28 each
            // call a function named a on a different Compose library class.
            case 25:
                return TransitionKt.a();
            case 26:
                return ReceiveContentConfigurationKt.a();
            case 27:
                return ContextMenuAreaKt.a();
            case 28:
                return TextContextMenuProviderKt.a();
            // Every index other than 0 to 28 calls TextContextMenuProviderKt.b, the second
            // function of the class that index 28 also uses.
            default:
                return TextContextMenuProviderKt.b();
        }
    }
}
