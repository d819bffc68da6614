/*
 * Wraps a software keyboard controller as a Kotlin one-argument function whose body is fixed at
 * construction by an integer selector. invoke passes the controller and its argument to a
 * keyboard-action handler when the selector is 0, and to a focus-change handler for any other
 * value.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.jvm.functions.Function1;

// Keyboard and focus callbacks of the EPS input, chosen by selector.
public final class EpsKeyboardFocusCallback implements Function1<Object, Object> {
    public final SoftwareKeyboardController controller;
    public final int selector;

    public EpsKeyboardFocusCallback(SoftwareKeyboardController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        // The caller must pair each selector with its argument type, a KeyboardActionScope or a
        // FocusState, or the cast throws.
        switch (this.selector) {
            case 0:
                return InputEpsDataKt.onKeyboardAction(this.controller, (KeyboardActionScope) obj);
            default:
                return InputEpsDataKt.onFocusChanged(this.controller, (FocusState) obj);
        }
    }
}
