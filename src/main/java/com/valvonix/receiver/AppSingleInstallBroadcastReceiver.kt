/*
 * Receives a broadcast, logs its extra keys and its "referrer" extra, then reports that referrer
 * to Firebase Analytics as a single event.
 */
package com.valvonix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.os.bundleOf
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

class AppSingleInstallBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // The "is null" text stands in when extras or referrer are missing, so the log line
            // and event always carry a value.
            val keysStr: String = intent.extras?.keySet()?.joinToString(";") ?: "is null"
            val referrer: String = intent.getStringExtra("referrer") ?: "is null"
            Log.d("AppBroadcastReceiver", "onReceive:referrer: $referrer \n keysStr: $keysStr")
            // Without a context only the debug log is written, and no analytics event is sent.
            context?.let {
                FirebaseAnalytics.getInstance(context).logEvent(
                    AnalyticsEvent.TEZT_REFERRER.value, bundleOf(
                        AnalyticsEvent.KEY_REFERRER_TEZT.value to referrer
                    )
                )
            }
        }
    }
}
