/*
 * Names the three screens the rate-us bottom sheet can show.
 */
package com.valvonix.feature.common.presentation.ui.bs.rateUs

sealed interface SheetMode {
    data object Rate : SheetMode

    data object DislikeFeedback : SheetMode

    data object LikedThanks : SheetMode
}
