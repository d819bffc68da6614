/*
 * Lets callers ask whether soft mode is currently being shown.
 */
package com.valvonix.feature.common.presentation

interface SoftModeMonitor {
    fun isSoftModeShow(): Boolean
}
