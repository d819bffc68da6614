/*
 * Carries this screen's stepCount navigation argument to and from a Bundle under the key
 * "stepCount", defaulting to 0 when the argument is absent.
 */
package com.valvonix.app.new_trading_account

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class NewTradingAccountViewArgs(
    val stepCount: Int = 0,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("stepCount", this.stepCount)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewTradingAccountViewArgs {
            bundle.setClassLoader(NewTradingAccountViewArgs::class.java.classLoader)
            val __stepCount : Int
            // A missing key gives 0, the same as the constructor default.
            if (bundle.containsKey("stepCount")) {
                __stepCount = bundle.getInt("stepCount")
            } else {
                __stepCount = 0
            }
            return NewTradingAccountViewArgs(__stepCount)
        }
    }
}
