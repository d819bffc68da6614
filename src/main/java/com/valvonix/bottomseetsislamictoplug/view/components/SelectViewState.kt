/*
 * Two-state marker, visible only within this module, for selected or unselected.
 */
package com.valvonix.bottomseetsislamictoplug.view.components

internal enum class SelectViewState {
    SELECT,
    NO_SELECT
}
