/*
 * When an editable field itself gains focus, launches a coroutine in the given scope that waits
 * 300 ms, then asks the BringIntoViewRequester to scroll it into view.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
private class StyledTextFieldFocusLauncher(
    private val readOnly: Boolean,
    private val scope: CoroutineScope,
    private val relocation: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(p1: FocusState) {
        // isFocused, unlike hasFocus, is false when only a child holds focus, so such changes
        // start no scroll.
        if (!readOnly && p1.isFocused) {
            scope.launch {
                delay(300)
                relocation.bringIntoView()
            }
        }
    }
}
