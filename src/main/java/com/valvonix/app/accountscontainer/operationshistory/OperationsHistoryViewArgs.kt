/*
 * Navigation arguments holding an optional account id and wallet uuid, converted to and from a
 * Bundle under fixed keys; a missing key reads back as null.
 */
package com.valvonix.app.accountscontainer.operationshistory

import android.os.Bundle
import androidx.navigation.NavArgs

data class OperationsHistoryViewArgs(
    val accountId: String? = null,
    val walletUuid: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are always written, even when null, so a round trip through fromBundle
        // restores null in either case.
        result.putString("accountId", this.accountId)
        result.putString("walletUuid", this.walletUuid)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OperationsHistoryViewArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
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
    }
}
