/*
 * One Compose content function with two constructors, each of which sets mode and fills three
 * Object fields plus two booleans. The first constructor (mode 0) stores a list, a State and a
 * ChangeLanguageScreenVM for changeLanguageBody. The second (mode 1) stores a Modifier, a
 * ScrollState and a Function3 for StyledBottomSheetKt.renderContent. Invoke casts the Object
 * fields back to the types its constructor stored. Because every field is final and set only
 * there, mode and field contents always agree.
 */
package com.valvonix.feature.change_language.presentation.ui;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.valvonix.feature.common.presentation.ui.old.StyledBottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Renders the change language body (mode 0) or the styled bottom sheet content (mode 1).
public final class ChangeLanguageSheetContent implements Function2 {
    public final int mode;
    /**
     * Holds the list in mode 0 and the Modifier in mode 1; secondary and tertiary follow the same
     * per-mode layout.
     */
    public final Object primary;
    /**
     * Both booleans pass straight through in the same argument slots whichever mode is used.
     */
    public final boolean expanded;
    public final Object secondary;
    public final boolean enabled;
    public final Object tertiary;

    public ChangeLanguageSheetContent(List list, State state, boolean expanded, boolean enabled, ChangeLanguageScreenVM changeLanguageScreenVM) {
        this.mode = 0;
        this.primary = list;
        this.secondary = state;
        this.expanded = expanded;
        this.enabled = enabled;
        this.tertiary = changeLanguageScreenVM;
    }

    public ChangeLanguageSheetContent(Modifier modifier, boolean expanded, ScrollState scrollState, boolean enabled, Function3 function3) {
        this.mode = 1;
        this.primary = modifier;
        this.expanded = expanded;
        this.secondary = scrollState;
        this.enabled = enabled;
        this.tertiary = function3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // Mode is only ever 0 or 1 here, so the default branch handles the bottom sheet case.
        switch (mode) {
            case 0:
                List list = (List) primary;
                State state = (State) secondary;
                ChangeLanguageScreenVM changeLanguageScreenVM = (ChangeLanguageScreenVM) tertiary;
                return ChangeLanguageScreenKt.changeLanguageBody(list, state, expanded, enabled, changeLanguageScreenVM, composer, intValue);
            default:
                Modifier modifier = (Modifier) primary;
                ScrollState scrollState = (ScrollState) secondary;
                Function3 function3 = (Function3) tertiary;
                return StyledBottomSheetKt.renderContent(modifier, expanded, scrollState, enabled, function3, composer, intValue);
        }
    }
}
