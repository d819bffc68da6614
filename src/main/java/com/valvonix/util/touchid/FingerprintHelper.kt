/*
 * Runs fingerprint authentication through FingerprintManagerCompat and hands each callback to one
 * listener as a VerificationResult. startAuth stops any scan still running, makes a fresh
 * CancellationSignal and starts authenticate, while cancelAuth stops the current one. The signal
 * field is the only shared state, so only the scan from the latest startAuth call can still be
 * cancelled.
 */
package com.valvonix.util.touchid

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

class FingerprintHelper(
    context: Context
) {

    sealed class VerificationResult {
        data class AuthenticationError(val errMsgId: Int, val errString: CharSequence) : VerificationResult()
        data class AuthenticationSucceeded(val result: FingerprintManagerCompat.AuthenticationResult) : VerificationResult()
        data class AuthenticationHelp(val helpMsgId: Int, val helpString: CharSequence) : VerificationResult()
        object AuthenticationFailed : VerificationResult()
    }

    private val fingerprintManager = FingerprintManagerCompat.from(context)

    private var cancellationSignal = CancellationSignal()

    fun startAuth(onResultListener: (VerificationResult) -> Unit) {
        // Cancel the previous scan first so two scans never overlap, then swap in a new signal
        // because a cancelled one stays cancelled.
        cancellationSignal.cancel()
        cancellationSignal = CancellationSignal()
        // Passes no crypto object, zero flags and no handler, and each callback maps to exactly
        // one VerificationResult.
        fingerprintManager.authenticate(
            null,
            0,
            cancellationSignal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errMsgId: Int,
                    errString: CharSequence
                ) {
                    onResultListener(VerificationResult.AuthenticationError(errMsgId, errString))
                }

                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                    onResultListener(VerificationResult.AuthenticationSucceeded(result))
                }

                override fun onAuthenticationHelp(
                    helpMsgId: Int,
                    helpString: CharSequence
                ) {
                    onResultListener(VerificationResult.AuthenticationHelp(helpMsgId, helpString))
                }

                override fun onAuthenticationFailed() {
                    onResultListener(VerificationResult.AuthenticationFailed)
                }
            },
            null
        )
    }

    /**
     * Calling this again is harmless, since cancelling an already cancelled signal does nothing.
     */
    fun cancelAuth() {
        cancellationSignal.cancel()
    }
}
