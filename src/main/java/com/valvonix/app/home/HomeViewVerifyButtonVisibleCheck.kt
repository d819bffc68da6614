/*
 * Reports whether the create-account button is on screen, and returns false when the view binding
 * is null.
 */
package com.valvonix.app.home

import com.valvonix.core.util.ext.isVisibleOnScreen

internal class HomeViewVerifyButtonVisibleCheck(private val homeView: HomeView) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return with(homeView) { binding?.let { it.btnCreateAccount.isVisibleOnScreen() } ?: false }
    }
}
