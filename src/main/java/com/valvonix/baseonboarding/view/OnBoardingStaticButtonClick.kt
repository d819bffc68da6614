/*
 * Invokes the current static button's onClick, doing nothing when the button or its onClick is
 * null.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.runtime.MutableState
import com.valvonix.baseonboarding.model.ButtonStatic

internal suspend fun onBoardingStaticButtonClick(
    currentSelectButtonStatic: MutableState<ButtonStatic?>
) {
    currentSelectButtonStatic.value?.onClick?.invoke()
}
