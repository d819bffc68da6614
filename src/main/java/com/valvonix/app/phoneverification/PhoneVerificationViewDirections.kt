/*
 * Builds the navigation actions that lead out of the phone verification screen. Each action pairs
 * a fixed action id with a Bundle of string arguments, and that Bundle is built anew every time it
 * is read. The private constructor and private action classes mean callers only get these actions
 * from the companion factories, typed as NavDirections.
 */
package com.valvonix.app.phoneverification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.R

class PhoneVerificationViewDirections private constructor() {
  /**
   * As a data class, two edit actions with the same userUid compare equal.
   */
  private data class ActionPhoneVerificationViewToPhoneEditView(
    val userUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneVerificationView_to_phoneEditView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userUid", this.userUid)
        return result
      }
  }

  private data class ActionPhoneVerificationViewToPhoneConfirmView(
    val userUid: String,
    val phone: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_phoneVerificationView_to_phoneConfirmView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userUid", this.userUid)
        // The confirm action passes the same userUid key as the edit action, plus the phone.
        result.putString("phone", this.phone)
        return result
      }
  }

  companion object {
    /**
     * Returns the profile module's global action unchanged, so it can be reached through this
     * screen's directions.
     */
    public fun actionGlobalToProfileView(): NavDirections =
        ProfileDirections.actionGlobalToProfileView()

    public fun actionPhoneVerificationViewToPhoneEditView(userUid: String):
        NavDirections = ActionPhoneVerificationViewToPhoneEditView(userUid)

    public fun actionPhoneVerificationViewToPhoneConfirmView(userUid: String, phone: String):
        NavDirections = ActionPhoneVerificationViewToPhoneConfirmView(userUid, phone)
  }
}
