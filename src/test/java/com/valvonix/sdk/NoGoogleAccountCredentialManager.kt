/*
 * A Robolectric shadow that replaces the platform CredentialManager on API 34 and up.
 * getCredential answers on the caller's executor with a TYPE_NO_CREDENTIAL error while account is
 * null, and with that credential otherwise. account is a static companion field, so every instance
 * sees it, and it stays set until a test clears it.
 */
package com.valvonix.sdk

import android.content.Context
import android.credentials.Credential
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the device's credential service (android.credentials.CredentialManager), which the
 * host lacks: Google sign-in finds no account unless a test puts one in [account].
 */
@Implements(value = android.credentials.CredentialManager::class, minSdk = 34, isInAndroidSdk = false)
class NoGoogleAccountCredentialManager {
    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        // Read on the calling thread, so the answer uses the value at call time even if a test
        // changes account before the executor runs.
        val credential = account
        executor.execute {
            if (credential == null) {
                callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No account on this device"))
            } else {
                callback.onResult(GetCredentialResponse(credential))
            }
        }
    }

    companion object {
        /**
         * Static on the shadow class, so Java code and tests can set it without an instance.
         */
        @JvmStatic
        var account: Credential? = null
    }
}
