/*
 * Builds NavDirections for the two actions that leave the phone confirmation screen, plus a global
 * action to the profile screen that is delegated to ProfileDirections. The private constructor and
 * private action classes mean callers get instances only through the companion functions. Each
 * action pairs a resource id with a Bundle that is rebuilt every time arguments is read.
 */
package com.valvonix.feature.profile.ca.view.phoneconfirm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R

class PhoneConfirmViewDirections private constructor() {
    private data class ActionPhoneConfirmViewToProfileView(
      val navigateTo: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_phoneConfirmView_to_profileView

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                // putString stores navigateTo even when it is null, so the key is always present
                // in the Bundle.
                __outBundle.putString("navigateTo", this.navigateTo)
                return __outBundle
            }
    }

    private data class ActionPhoneConfirmViewToPhoneVerificationView(
      val countSkeletonElements: Int = 2
    ) : NavDirections {
        override val actionId: Int = R.id.action_phoneConfirmView_to_phoneVerificationView

        override val arguments: Bundle
            get() {
                val __outBundle = Bundle()
                // With the default, the destination receives countSkeletonElements = 2.
                __outBundle.putInt("countSkeletonElements", this.countSkeletonElements)
                return __outBundle
            }
    }

    companion object {
        public fun actionPhoneConfirmViewToProfileView(navigateTo: String? = null):
                NavDirections = ActionPhoneConfirmViewToProfileView(navigateTo)

        public fun actionPhoneConfirmViewToPhoneVerificationView(countSkeletonElements: Int = 2):
                NavDirections = ActionPhoneConfirmViewToPhoneVerificationView(countSkeletonElements)

        public fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
                ProfileDirections.actionGlobalToProfileView(navigateTo)
    }
}
