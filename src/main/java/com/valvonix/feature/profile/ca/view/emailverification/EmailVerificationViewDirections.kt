/*
 * Builds the navigation actions available from the email verification screen: one to the new-email
 * screen and one global action to the profile screen. The private constructor leaves the companion
 * functions as the only entry points.
 */
package com.valvonix.feature.profile.ca.view.emailverification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R

class EmailVerificationViewDirections private constructor() {

    private data class ActionEmailVerificationViewToEmailNewView(
        val userUid: String,
        val email: String? = null
    ) : NavDirections {

        override val actionId: Int = R.id.action_emailVerificationView_to_emailNewView

        /**
         * A new `Bundle` is built on each read, and `email` is stored even when it is null, so the
         * destination sees the key with a null value.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
	                result.putString("userUid", this.userUid)
	                result.putString("email", this.email)
                return result
            }
    }

    companion object {

        fun actionEmailVerificationViewToEmailNewView(
            userUid: String,
            email: String? = null
        ): NavDirections = ActionEmailVerificationViewToEmailNewView(userUid, email)

        /**
         * Delegates to `ProfileDirections`, so this action's id and arguments come from there.
         */
        fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections = ProfileDirections.actionGlobalToProfileView(navigateTo)
    }
}
