/*
 * Wraps fingerprint authentication so every system callback reaches the caller as one sealed
 * result through a single lambda. startAuth stops any earlier scan, makes a fresh cancellation
 * signal and starts authentication with no crypto object, flags 0 and no handler. cancelAuth stops
 * the current scan through the same shared signal field, which is the class's only mutable state.
 */
package com.valvonix.feature.common.util.touchid

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

class FingerprintHelper(context: Context) {

    /**
     * Being sealed, a `when` over these results can be exhaustive without an else branch.
     */
    sealed class VerificationResult {
        data class AuthenticationError(val errMsgId: Int, val errString: CharSequence) :
            VerificationResult()
        data class AuthenticationSucceeded(val result: FingerprintManagerCompat.AuthenticationResult) :
            VerificationResult()
        data class AuthenticationHelp(val helpMsgId: Int, val helpString: CharSequence) :
            VerificationResult()
        /**
         * This case carries no data, so one shared object serves every failed attempt.
         */
        object AuthenticationFailed : VerificationResult()
    }

    private val fingerprintManager = FingerprintManagerCompat.from(context)

    /**
     * A cancelled CancellationSignal stays cancelled, so each start replaces it instead of reusing
     * it.
     */
    private var cancellationSignal = CancellationSignal()


    fun startAuth(onResultListener: (VerificationResult) -> Unit) {
        // A scan started earlier is stopped before the new one begins, and its callbacks no longer
        // reach the old listener.
        cancellationSignal.cancel()
        cancellationSignal = CancellationSignal()
        fingerprintManager.authenticate(
            null,
            0,
            cancellationSignal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                    onResultListener.invoke(VerificationResult.AuthenticationError(errMsgId, errString))
                }

                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                    onResultListener.invoke(VerificationResult.AuthenticationSucceeded(result))
                }

                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                    onResultListener.invoke(VerificationResult.AuthenticationHelp(helpMsgId, helpString))
                }

                override fun onAuthenticationFailed() {
                    onResultListener.invoke(VerificationResult.AuthenticationFailed)
                }
            },
            null
        )
    }

    /**
     * Cancels only the most recently started scan; calling it again, or before any start, just
     * cancels the signal a second time.
     */
    fun cancelAuth() {
        cancellationSignal.cancel()
    }
}
