/*
 * Gives the login screen's argument-free navigation action to password reset; only the companion
 * factory is usable.
 */
package com.valvonix.app.auth.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.R

class LoginViewDirections private constructor() {
    companion object {
        fun navigateOpenPassReset(): NavDirections = ActionOnlyNavDirections(R.id.navigateOpenPassReset)
    }
}
