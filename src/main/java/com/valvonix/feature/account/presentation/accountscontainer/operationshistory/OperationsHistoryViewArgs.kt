/*
 * Carries the optional accountId and walletUuid navigation arguments and converts them to and from
 * a Bundle or a SavedStateHandle under the same two keys. Either key may be missing, and a missing
 * key reads back as null, so a round trip through toBundle and fromBundle gives equal args.
 */
package com.valvonix.feature.account.presentation.accountscontainer.operationshistory

import android.os.Bundle
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@Keep
data class OperationsHistoryViewArgs(
    val accountId: String? = null,
    val walletUuid: String? = null,
) : NavArgs {
    /**
     * Both keys are always written, even when their value is null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("walletUuid", this.walletUuid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("accountId", this.accountId)
        result.set("walletUuid", this.walletUuid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OperationsHistoryViewArgs {
            // The class's own loader is set on the bundle before any value is read.
            bundle.classLoader = OperationsHistoryViewArgs::class.java.classLoader
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            val __walletUuid : String?
            if (bundle.containsKey("walletUuid")) {
                __walletUuid = bundle.getString("walletUuid")
            } else {
                __walletUuid = null
            }
            return OperationsHistoryViewArgs(__accountId, __walletUuid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OperationsHistoryViewArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                __accountId = savedStateHandle["accountId"]
            } else {
                __accountId = null
            }
            val __walletUuid : String?
            if (savedStateHandle.contains("walletUuid")) {
                __walletUuid = savedStateHandle["walletUuid"]
            } else {
                __walletUuid = null
            }
            return OperationsHistoryViewArgs(__accountId, __walletUuid)
        }
    }
}
