/*
 * Logs the extras of each non-null received intent: its key names joined by semicolons and its
 * "referrer" string extra. Either value is logged as "is null" when absent.
 */
package com.valvonix.presentation.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class AppSingleInstallBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        intent?.let {
            val keysStr = it.extras?.keySet()?.joinToString(separator = ";") ?: "is null"

            val referrer = it.getStringExtra("referrer")

            Log.d("AppBroadcastReceiver", "onReceive:referrer: ${referrer ?: "is null"} \n keysStr: $keysStr")
        }

    }
}
