/*
 * Six kinds of icon a snackbar state can carry, covering timers and message severities.
 */
package com.valvonix.uikit.design_system.view.snackbar

enum class SnackbarIconType {
    TIMER,
    INFINITE_TIMER,
    ERROR,
    INFO,
    WARNING,
    SUCCESS
}
