/*
 * Logs every broadcast it receives for debugging: the extra keys joined with semicolons and the
 * "referrer" string extra, writing "is null" in place of either one when it is missing.
 */
package com.valvonix.feature.force_update.domain.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class AppSingleInstallBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val keysStr = it.extras?.keySet()?.joinToString(";") ?: "is null"
            val referrer: String = it.getStringExtra("referrer") ?: "is null"
            Log.d("AppBroadcastReceiver", "onReceive:referrer: $referrer \n keysStr: $keysStr")
        }
    }
}
