/*
 * Describes the navigation action from the two-factor screen to the login screen, packing the
 * optional UserSession into the argument Bundle under "user". Because the constructor is private,
 * the companion factory is the only way to obtain the action.
 */
package com.valvonix.auth.presentation.auth.twoFA

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvonix.auth.R
import com.valvonix.core.data.model.UserSession
import java.io.Serializable

class AuthTwoFAViewDirections private constructor() {
    private data class ActionAuthTwoFAViewToLoginView(
        val user: UserSession? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_authTwoFAView_to_loginView
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Which branch runs is decided at runtime by whether UserSession implements
                // Parcelable or, failing that, Serializable. If it implements neither, the
                // returned bundle has no "user" key at all.
                if (Parcelable::class.java.isAssignableFrom(UserSession::class.java)) {
                    result.putParcelable("user", this.user as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(UserSession::class.java)) {
                    result.putSerializable("user", this.user as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionAuthTwoFAViewToLoginView(
            user: UserSession? = null
        ): NavDirections = ActionAuthTwoFAViewToLoginView(user)
    }
}
