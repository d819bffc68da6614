/*
 * Two-state flag telling whether a screen is resumed or paused.
 */
package com.valvonix.feature.common.ca.domain.enums

enum class ScreenStatus {
    RESUME, PAUSE
}
