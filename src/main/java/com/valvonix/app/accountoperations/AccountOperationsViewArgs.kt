/*
 * Holds the optional wallet and account ids passed to the account operations screen and converts
 * them to and from a Bundle.
 */
package com.valvonix.app.accountoperations

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountOperationsViewArgs(
  val accountWalletId: String? = null,
  val accountId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("accountWalletId", this.accountWalletId)
    result.putString("accountId", this.accountId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountOperationsViewArgs {
      // The class loader is set before reading so that the bundle can unparcel its contents.
      bundle.classLoader = AccountOperationsViewArgs::class.java.classLoader
      // An absent key yields null, the same as an explicitly stored null string.
      val __accountWalletId : String?
      if (bundle.containsKey("accountWalletId")) {
        __accountWalletId = bundle.getString("accountWalletId")
      } else {
        __accountWalletId = null
      }
      val __accountId : String?
      if (bundle.containsKey("accountId")) {
        __accountId = bundle.getString("accountId")
      } else {
        __accountId = null
      }
      return AccountOperationsViewArgs(__accountWalletId, __accountId)
    }
  }
}
