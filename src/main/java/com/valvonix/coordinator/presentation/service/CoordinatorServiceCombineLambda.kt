/*
 * Returns true only when enabled and not suppressed, and keeps the last two inputs in public
 * fields.
 */
package com.valvonix.coordinator.presentation.service

internal class CoordinatorServiceCombineLambda {
    var isEnabled: Boolean = false
    var isSuppressed: Boolean = false

    suspend operator fun invoke(isEnabled: Boolean, isSuppressed: Boolean): Boolean {
        this.isEnabled = isEnabled
        this.isSuppressed = isSuppressed

        return isEnabled && !isSuppressed
    }
}
