/*
 * A singleton no-argument function whose call does nothing, for use where a button action is
 * required.
 */
package com.valvonix.ui.views

private object BottomSheetTestSuccessAction : () -> Unit {
    override fun invoke() {}
}
