/*
 * Returns true only when both flags are true.
 */
package com.valvonix.app.coordinator

internal suspend fun areBothTrue(isShownMainView: Boolean, isFinishedBiometrics: Boolean) : Boolean {
    return isShownMainView && isFinishedBiometrics
}
