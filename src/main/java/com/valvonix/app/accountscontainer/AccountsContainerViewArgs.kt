/*
 * Carries this screen's two navigation arguments and converts them to and from a Bundle under
 * matching string keys, so a bundle written by toBundle reads back through fromBundle into an
 * equal object.
 */
package com.valvonix.app.accountscontainer

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountsContainerViewArgs(
  val selectedAccountId: String?,
  val stepsCount: Int,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("selectedAccountId", this.selectedAccountId)
    result.putInt("stepsCount", this.stepsCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountsContainerViewArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(AccountsContainerViewArgs::class.java.classLoader)
      val __selectedAccountId : String?
      if (bundle.containsKey("selectedAccountId")) {
        __selectedAccountId = bundle.getString("selectedAccountId")
      } else {
        throw IllegalArgumentException("Required argument \"selectedAccountId\" is missing and does not have an android:defaultValue")
      }
      val __stepsCount : Int
      // The count has no default either, so a bundle without this key is rejected with
      // IllegalArgumentException.
      if (bundle.containsKey("stepsCount")) {
        __stepsCount = bundle.getInt("stepsCount")
      } else {
        throw IllegalArgumentException("Required argument \"stepsCount\" is missing and does not have an android:defaultValue")
      }
      return AccountsContainerViewArgs(__selectedAccountId, __stepsCount)
    }
  }
}
