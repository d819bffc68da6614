/*
 * Builds the navigation directions that lead away from the login screen: a bare action to password
 * reset, and actions to the two-factor and PIN screens that pack their argument into a Bundle.
 * Callers can use only the companion factories, because the constructor and the direction classes
 * are private, so each result is typed as plain NavDirections.
 */
package com.valvonix.auth.presentation.auth.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.auth.R
import com.valvonix.feature.common.util.TypePinScreen
import java.io.Serializable

class LoginViewDirections private constructor() {
    /**
     * Being a data class, two directions with the same bearer compare equal.
     */
    private data class ActionLoginViewToAuthTwoFAView(
        val bearer: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_loginView_to_authTwoFAView

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("bearer", this.bearer)
            return result
        }
    }

    private data class ActionLoginViewToPinView(
        val type: TypePinScreen
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_loginView_to_pinView

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else {
                // A TypePinScreen that is neither Parcelable nor Serializable fails here, when the
                // arguments are built rather than when the direction is created.
                if (!Serializable::class.java.isAssignableFrom(TypePinScreen::class.java)) {
                    throw UnsupportedOperationException("${TypePinScreen::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putSerializable("type", this.type as Serializable)
            }

            return result
        }
    }

    companion object {
        /**
         * Passes no arguments, only the action id.
         */
        fun navigateOpenPassReset(): NavDirections = ActionOnlyNavDirections(R.id.navigateOpenPassReset)

        fun actionLoginViewToAuthTwoFAView(bearer: String): NavDirections =
            ActionLoginViewToAuthTwoFAView(bearer)

        fun actionLoginViewToPinView(type: TypePinScreen): NavDirections = ActionLoginViewToPinView(type)
    }
}
