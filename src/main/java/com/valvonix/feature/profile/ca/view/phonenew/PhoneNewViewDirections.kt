/*
 * Builds the navigation directions used from the phone-entry screen. The factory wraps a user id
 * and phone into a private NavDirections whose action id and argument bundle move to the
 * confirmation screen. The global profile action is handed to ProfileDirections.
 */
package com.valvonix.feature.profile.ca.view.phonenew

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R

class PhoneNewViewDirections private constructor() {
  private data class ActionPhoneNewViewToPhoneConfirmView(
    val userUid: String,
    val phone: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_phoneNewView_to_phoneConfirmView

    override fun getArguments(): Bundle {
      val result = Bundle()
      // These keys are the argument names the destination reads, so renaming one requires the same
      // change there.
      result.putString("userUid", this.userUid)
      result.putString("phone", this.phone)
      return result
    }
  }

  companion object {
    fun actionPhoneNewViewToPhoneConfirmView(userUid: String, phone: String): NavDirections =
        ActionPhoneNewViewToPhoneConfirmView(userUid, phone)

    fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
        ProfileDirections.actionGlobalToProfileView(navigateTo)
  }
}
