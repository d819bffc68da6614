/*
 * Carries the required account id navigation argument to the deposit screen and converts it to and
 * from a Bundle under the key accountId.
 */
package com.valvonix.app.makedeposit

import android.os.Bundle
import androidx.navigation.NavArgs

data class MakeDepositViewArgs(
    val accountId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MakeDepositViewArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.setClassLoader(MakeDepositViewArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
                // A present key holding null is rejected just like a missing key, so the returned
                // args always hold a non-null id.
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return MakeDepositViewArgs(__accountId)
        }
    }
}
