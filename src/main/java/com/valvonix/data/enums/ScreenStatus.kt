/*
 * Two plain screen status values, RESUME and PAUSE, carrying no data.
 */
package com.valvonix.data.enums

enum class ScreenStatus {
    RESUME,
    PAUSE
}
