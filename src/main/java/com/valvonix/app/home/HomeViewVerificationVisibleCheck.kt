/*
 * Reports whether the verification card counts as visible: no register dialog is showing, the card
 * is on screen, and the steps count is exactly 1.
 */
package com.valvonix.app.home

import com.valvonix.core.util.ext.isVisibleOnScreen

internal class HomeViewVerificationVisibleCheck(private val homeView: HomeView) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return with(homeView) {
            when {
                mDialogRegister?.isShowing == true -> false
                // A null binding also gives false here.
                binding?.let { it.cvVerification.isVisibleOnScreen() } != true -> false
                else -> vm.ldSteepCount.value == 1
            }
        }
    }
}
