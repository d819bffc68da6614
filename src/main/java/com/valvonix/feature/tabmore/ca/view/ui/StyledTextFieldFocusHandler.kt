/*
 * Focus listener that keeps two shared MutableState flags, background highlight and error display,
 * in step with focus changes.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Focus handler.
 * Forwards the focus change and, unless read-only, updates the background and error states.
 */
private class StyledTextFieldFocusHandler(
    private val onFocusChanged: (FocusState) -> Unit,
    private val readOnly: Boolean,
    private val checkTextIsErr: (String) -> Boolean,
    private val text: String,
    private val stateBackgroundColor: MutableState<Boolean>,
    private val isTextError: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        onFocusChanged(p1)
        if (!readOnly) {
            stateBackgroundColor.value = p1.hasFocus
            // An error shows only once focus leaves non-empty text that fails the check; text is
            // the value captured when this handler was built, not a live read.
            isTextError.value = checkTextIsErr(text) && !p1.hasFocus && text.isNotEmpty()
        }
    }
}
