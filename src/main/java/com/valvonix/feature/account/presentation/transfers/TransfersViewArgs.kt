/*
 * Navigation arguments for the transfers screen, made of two optional ids, with conversions to and
 * from Bundle and SavedStateHandle. Each writer stores both keys even when their values are null,
 * and each reader maps a missing key to null. As a result, a round trip through either form
 * returns an equal instance.
 */
package com.valvonix.feature.account.presentation.transfers

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TransfersViewArgs(
    val accountId: String? = null,
    val walletId: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Null values are still stored, so the key exists and fromBundle reads it back as null.
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("accountId", this.accountId)
        result.set("walletId", this.walletId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransfersViewArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.setClassLoader(TransfersViewArgs::class.java.classLoader)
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
            return TransfersViewArgs(__accountId, __walletId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransfersViewArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                __accountId = savedStateHandle.get<String?>("accountId")
            } else {
                __accountId = null
            }
            val __walletId : String?
            if (savedStateHandle.contains("walletId")) {
                __walletId = savedStateHandle.get<String?>("walletId")
            } else {
                __walletId = null
            }
            return TransfersViewArgs(__accountId, __walletId)
        }
    }
}
