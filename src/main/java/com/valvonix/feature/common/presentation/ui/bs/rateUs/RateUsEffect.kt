/*
 * One-shot view model events; SwitchMode names the sheet mode to show next.
 */
package com.valvonix.feature.common.presentation.ui.bs.rateUs

sealed interface RateUsEffect {
    data class SwitchMode(val next: SheetMode) : RateUsEffect
}
