/*
 * Builds the NavDirections for leaving the phone verification screen. The edit action carries no
 * arguments, and the confirm action carries userUid and phone. The global profile action delegates
 * to ProfileDirections. The private constructor means only the companion factories are used.
 */
package com.valvonix.feature.profile.ca.view.phoneverification

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R

class PhoneVerificationViewDirections private constructor() {
    /**
     * Kept private, so callers receive it only through the companion factory, typed as
     * NavDirections.
     */
    private data class ActionPhoneVerificationViewToPhoneConfirmView(
        val userUid: String,
        val phone: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_phoneVerificationView_to_phoneConfirmView

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userUid", this.userUid)
                result.putString("phone", this.phone)
                return result
            }
    }

    companion object {
        fun actionPhoneVerificationViewToPhoneEditView(): NavDirections =
            ActionOnlyNavDirections(R.id.action_phoneVerificationView_to_phoneEditView)

        fun actionPhoneVerificationViewToPhoneConfirmView(userUid: String, phone: String):
            NavDirections = ActionPhoneVerificationViewToPhoneConfirmView(userUid, phone)

        /**
         * navigateTo defaults to null and is passed through unchanged.
         */
        fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
            ProfileDirections.actionGlobalToProfileView(navigateTo)
    }
}
