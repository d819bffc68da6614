/*
 * Holds the withdrawal screen's two optional navigation arguments and converts them to and from a
 * Bundle under the keys accountId and walletId.
 */
package com.valvonix.app.withdrawal

import android.os.Bundle
import androidx.navigation.NavArgs

data class WithdrawalViewArgs(
    val accountId: String? = null,
    val walletId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WithdrawalViewArgs {
            // Sets the class loader before any reads so the bundle is unparcelled with this
            // class's loader.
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
    }
}
