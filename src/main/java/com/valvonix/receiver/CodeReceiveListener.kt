/*
 * Callback through which MySMSBroadcastReceiver passes on a retrieved SMS text.
 */
package com.valvonix.receiver

interface CodeReceiveListener {
    fun onReceived(code: String)
}
