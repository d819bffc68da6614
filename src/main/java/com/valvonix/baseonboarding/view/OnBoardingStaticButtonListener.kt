/*
 * Stores the latest layout coordinates of a static button in shared state, replacing the previous
 * value on each call.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class OnBoardingStaticButtonListener(
    private val currentSelectStaticButtonSize: MutableState<LayoutCoordinates?>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        currentSelectStaticButtonSize.value = layoutCoordinates
    }
}
