/*
 * Classifies the device's fingerprint readiness into one SensorState by checking for hardware,
 * then a secure keyguard, then enrolled fingerprints, and lets callers compare the result with an
 * expected state.
 */
package com.valvonix.feature.common.core.util

import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

object FingerprintUtils {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun checkSensorState(context: Context): SensorState {
        // The first failing check decides the result, so a device without hardware reports
        // NOT_SUPPORTED even when its keyguard is not secure.
        return when {
            !FingerprintManagerCompat.from(context).isHardwareDetected -> SensorState.NOT_SUPPORTED
            !(context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardSecure -> SensorState.NOT_BLOCKED
            !FingerprintManagerCompat.from(context).hasEnrolledFingerprints() -> SensorState.NO_FINGERPRINTS
            else -> SensorState.READY
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun isSensorStateAt(state: SensorState, context: Context): Boolean =
        checkSensorState(context) === state


    enum class SensorState {
        NOT_SUPPORTED, NOT_BLOCKED, NO_FINGERPRINTS, READY
    }
}
