/*
 * Wraps a close callback in a function object, and each call to it runs the callback.
 */
package com.valvonix.ui.views

private class BottomSheetLayoutCloseAction(private val onCLose: () -> Unit) : () -> Unit {
    override fun invoke() {
        onCLose()
    }
}
