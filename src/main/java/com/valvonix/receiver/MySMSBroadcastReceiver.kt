/*
 * Handles the SMS Retriever broadcast and, when its status is success, passes the whole message
 * text to one registered CodeReceiveListener. No code is cut out of the text here. A listener must
 * be set through setListener before the broadcast arrives, or the message is dropped.
 */
package com.valvonix.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import timber.log.Timber

class MySMSBroadcastReceiver : BroadcastReceiver() {

    private var codeReceiveListener: CodeReceiveListener? = null
    private val SMS_CONSENT_REQUEST = 2

    /**
     * Holds only one listener, so a second call replaces the first.
     */
    fun setListener(receiver: CodeReceiveListener) {
        codeReceiveListener = receiver
    }

    override fun onReceive(context: Context?, intent: Intent) {
        Timber.d("onReceive: SMS_RETRIEVED_ACTION")
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The safe cast yields null when the status extra is absent or of another type, so
            // statusCode is null and nothing is sent.
            val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = smsRetrieverStatus?.statusCode

            // Any status other than success is ignored without logging.
            if (statusCode == CommonStatusCodes.SUCCESS) {
                // Get SMS message contents
                val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                // Hand the message over to the listener
                if (message != null) {
                    sendCode(message)
                }
            }
        }
    }

    private fun sendCode(code: String) {
        Timber.d("onReceive: SMS_RETRIEVED_ACTION code received")
        codeReceiveListener?.onReceived(code)
    }
}
