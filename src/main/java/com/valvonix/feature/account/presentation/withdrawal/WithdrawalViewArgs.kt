/*
 * Navigation args holding an optional account id and wallet id, converted to and from a Bundle or
 * a SavedStateHandle under the keys "accountId" and "walletId". A missing key reads back as null,
 * so an empty bundle yields both ids null.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WithdrawalViewArgs(
  val accountId: String? = null,
  val walletId: String? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // putString also writes null values, so both keys are always present after toBundle and
    // fromBundle restores the same nulls.
    result.putString("accountId", this.accountId)
    result.putString("walletId", this.walletId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("accountId", this.accountId)
    result.set("walletId", this.walletId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WithdrawalViewArgs {
      bundle.classLoader = WithdrawalViewArgs::class.java.classLoader
      val __accountId : String?
      if (bundle.containsKey("accountId")) {
        __accountId = bundle.getString("accountId")
      } else {
        __accountId = null
      }
      val __walletId : String?
      if (bundle.containsKey("walletId")) {
        __walletId = bundle.getString("walletId")
      } else {
        __walletId = null
      }
      return WithdrawalViewArgs(__accountId, __walletId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WithdrawalViewArgs {
      val __accountId : String?
      if (savedStateHandle.contains("accountId")) {
        // The read is cast to String?, so a value of another type under this key throws
        // ClassCastException.
        __accountId = savedStateHandle["accountId"]
      } else {
        __accountId = null
      }
      val __walletId : String?
      if (savedStateHandle.contains("walletId")) {
        __walletId = savedStateHandle["walletId"]
      } else {
        __walletId = null
      }
      return WithdrawalViewArgs(__accountId, __walletId)
    }
  }
}
