/*
 * Focus listener that discards every focus change without side effects.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.ui.focus.FocusState

private object StyledTextFieldIgnoreFocus : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) = Unit
}
