/*
 * Holds three optional String navigation arguments for the account operations screen and converts
 * them to and from a Bundle or a SavedStateHandle. Both writers store every key under the same
 * fixed names that both readers look up, so each pair round-trips, and a key the source lacks
 * reads back as null rather than failing.
 */
package com.valvonix.feature.account.presentation.accountoperations

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountOperationsViewArgs(
    val accountWalletId: String? = null,
    val accountId: String? = null,
    val campaignId: String? = null
) : NavArgs {
    /**
     * Puts all three keys even when a value is null, so fromBundle later sees containsKey true and
     * reads null back through getString.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountWalletId", this.accountWalletId)
        result.putString("accountId", this.accountId)
        result.putString("campaignId", this.campaignId)
        return result
    }

    /**
     * Uses the same keys as toBundle and stores null values as entries.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["accountWalletId"] = this.accountWalletId
        result["accountId"] = this.accountId
        result["campaignId"] = this.campaignId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountOperationsViewArgs {
            // Points the bundle at this class's loader before any read, so values are unparcelled
            // with a loader that knows the app's classes.
            bundle.classLoader = AccountOperationsViewArgs::class.java.classLoader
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
            val __campaignId : String?
            if (bundle.containsKey("campaignId")) {
                __campaignId = bundle.getString("campaignId")
            } else {
                __campaignId = null
            }
            return AccountOperationsViewArgs(__accountWalletId, __accountId, __campaignId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountOperationsViewArgs {
            // Each argument falls back to null when its key is absent; for example, a handle
            // holding only accountId yields AccountOperationsViewArgs(null, thatId, null).
            val __accountWalletId : String?
            if (savedStateHandle.contains("accountWalletId")) {
                __accountWalletId = savedStateHandle["accountWalletId"]
            } else {
                __accountWalletId = null
            }
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                __accountId = savedStateHandle["accountId"]
            } else {
                __accountId = null
            }
            val __campaignId : String?
            if (savedStateHandle.contains("campaignId")) {
                __campaignId = savedStateHandle["campaignId"]
            } else {
                __campaignId = null
            }
            return AccountOperationsViewArgs(__accountWalletId, __accountId, __campaignId)
        }
    }
}
