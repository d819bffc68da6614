/*
 * Focus listener that clears the key error in the view model whenever the key field gains focus.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.ui.focus.FocusState

private class KeyFocusResetListener(
    private val vm: Auth2FAViewVm
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        if (it.hasFocus) {
            vm.keyErrorReset()
        }
    }
}
