/*
 * Invokes the onClick of the selected-list button at index key; an out-of-range index or a null
 * onClick does nothing.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.runtime.MutableState
import com.valvonix.baseonboarding.model.OnboardingItem

internal suspend fun onBoardingItemButtonClick(
    key: Int,
    currentSelectButtonList: MutableState<List<OnboardingItem.Button>>
) {
    currentSelectButtonList.value.getOrNull(key)?.onClick?.invoke()
}
