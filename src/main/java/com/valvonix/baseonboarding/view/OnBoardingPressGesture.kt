/*
 * Handles a press on an onboarding page. It sets timerIsHold while the finger is down. A release
 * within 300 ms, while isClickButton is false, advances the page through updateNewIndex and sets
 * restartState.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.valvonix.baseonboarding.model.OnboardingModel
import kotlin.jvm.internal.Ref

// tapping functionality
internal suspend fun PressGestureScope.onBoardingPressGesture(
    offset: Offset,
    downTabTime: Ref.LongRef,
    timerIsHold: MutableState<Boolean>,
    isClickButton: Ref.BooleanRef,
    lazyListState: LazyListState,
    list: List<OnboardingModel>,
    setNextPage: (Int) -> Unit,
    restartState: MutableState<Boolean>,
) {
    try {
        downTabTime.element = System.currentTimeMillis()
        timerIsHold.value = true
        awaitRelease()
        val deltaTime = System.currentTimeMillis() - downTabTime.element
        // For example, a 250 ms tap advances the page, while a 400 ms hold only pauses.
        if (deltaTime < 300L && !isClickButton.element) {
            lazyListState.updateNewIndex(list.size, setNextPage)
            restartState.value = true
        }
    } catch (esc: GestureCancellationException) {
        // a cancelled press only releases the hold below
    }
    // Reached after both a normal release and a cancelled press, so the hold is released in either
    // case.
    timerIsHold.value = false
}
