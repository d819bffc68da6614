/*
 * Builds the navigation actions that leave the phone-entry screen. One goes to the confirmation
 * screen and carries userUid and phone; the global action to the profile screen is handed off to
 * ProfileDirections.
 */
package com.valvonix.app.phonenew

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.R

/**
 * The private constructor means the class is never instantiated, and callers use only the
 * companion factories.
 */
class PhoneNewViewDirections private constructor() {
  private data class ActionPhoneNewViewToPhoneConfirmView(
    val userUid: String,
    val phone: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneNewView_to_phoneConfirmView

    /**
     * A new Bundle is built on each read, so it always mirrors the userUid and phone fields under
     * those exact keys.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("userUid", this.userUid)
      result.putString("phone", this.phone)
      return result
    }
  }

  companion object {
    fun actionPhoneNewViewToPhoneConfirmView(userUid: String, phone: String): NavDirections =
        ActionPhoneNewViewToPhoneConfirmView(userUid, phone)

    fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
