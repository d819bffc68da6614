/*
 * Builds navigation directions out of the phone confirm screen: two local actions built from
 * resource ids, plus a global profile action.
 */
package com.valvonix.app.phoneconfirm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.R

class PhoneConfirmViewDirections private constructor() {
  companion object {
    fun actionPhoneConfirmViewToProfileView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phoneConfirmView_to_profileView)

    fun actionPhoneConfirmViewToPhoneVerificationView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_phoneConfirmView_to_phoneVerificationView)

    /**
     * Delegates to ProfileDirections, so this action's id is defined there and not here.
     */
    fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
