// Stands in for the GetID identity-verification SDK's entry point (com.sdk.getidlib, not served).
// The verification service is not rebuilt: the flow reports back through the app's listener. It
// fails without a server address or auth; otherwise it ends as the setting "stub.getid.result"
// says: "complete" (the default), "cancel", or any other text as the error name.
package com.sdk.getidlib.config

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.model.app.auth.Key
import com.sdk.getidlib.model.app.metadata.Metadata
import com.sdk.getidlib.model.entity.events.GetIDApplication
import com.sdk.getidlib.model.entity.events.GetIDError
import java.util.UUID

class GetIDSDK {
    fun startVerificationFlow(
        context: Context,
        configUrl: String,
        apiKey: Key,
        token: String,
        metadata: Metadata? = null,
        attributes: Map<String, String?> = emptyMap(),
        broadcastReceiverListener: BroadcastReceiverListener,
    ) = runFlow(configUrl, apiKey, token, broadcastReceiverListener)

    fun startVerificationFlow(
        context: Context,
        baseUrl: String,
        authInterface: Key,
        name: String,
        token: String? = null,
        metadata: Metadata? = null,
        customFields: Map<String, String?> = emptyMap(),
        broadcastReceiverListener: BroadcastReceiverListener,
    ) = runFlow(baseUrl, authInterface, name, broadcastReceiverListener)

    private fun runFlow(url: String, key: Key, flow: String, listener: BroadcastReceiverListener) {
        Handler(Looper.getMainLooper()).post {
            listener.verificationFlowStart()
            val result = System.getProperty("stub.getid.result") ?: "complete"
            when {
                url.isBlank() -> listener.verificationFlowFail(GetIDError("NO_SERVER_URL"))
                key.value.isBlank() || flow.isBlank() -> listener.verificationFlowFail(GetIDError("UNAUTHORIZED"))
                result == "complete" -> listener.verificationFlowComplete(GetIDApplication(UUID.randomUUID().toString()))
                result == "cancel" -> listener.verificationFlowCancel()
                else -> listener.verificationFlowFail(GetIDError(result))
            }
        }
    }
}
