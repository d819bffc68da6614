/*
 * Three singleton states, so a `when` over SheetMode needs no else branch.
 */
package com.valvonix.app.coordinator.compose.bs.rateUs

sealed interface SheetMode {
    data object Rate : SheetMode
    data object DislikeFeedback : SheetMode
    data object LikedThanks : SheetMode
}
