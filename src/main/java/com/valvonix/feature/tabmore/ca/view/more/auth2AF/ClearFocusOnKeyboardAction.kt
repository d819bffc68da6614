/*
 * Keyboard-action callback for a text field: when the IME action fires, it drops focus through the
 * supplied FocusManager.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnKeyboardAction(
    private val focusManager: FocusManager
) : Function1<KeyboardActionScope, Unit> {
    override fun invoke(it: KeyboardActionScope) {
        focusManager.clearFocus()
    }
}
