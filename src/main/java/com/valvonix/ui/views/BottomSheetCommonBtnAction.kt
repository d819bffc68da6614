/*
 * Wraps a no-argument callback in a function object, and each call to it runs the wrapped
 * callback.
 */
package com.valvonix.ui.views

private class BottomSheetCommonBtnAction(private val btnAction: () -> Unit) : () -> Unit {
    override fun invoke() {
        btnAction()
    }
}
