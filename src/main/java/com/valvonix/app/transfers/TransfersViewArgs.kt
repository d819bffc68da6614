/*
 * Carries the optional account and wallet identifiers for the transfers screen and converts them
 * to and from a Bundle under the keys "accountId" and "walletId".
 */
package com.valvonix.app.transfers

import android.os.Bundle
import androidx.navigation.NavArgs

data class TransfersViewArgs(
    val accountId: String? = null,
    val walletId: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Both keys are always written, even when null, so fromBundle finds them present and reads
        // back null.
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransfersViewArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = TransfersViewArgs::class.java.classLoader
            // An absent key yields null, which matches the constructor default.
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
            return TransfersViewArgs(
                accountId = __accountId,
                walletId = __walletId
            )
        }
    }
}
