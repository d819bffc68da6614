/*
 * Sets timerIsHold to the inverse of isStoriesAnim, so the timer is held only when stories
 * animation is off.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class OnBoardingTimerHold(
    private val timerIsHold: MutableState<Boolean>,
    private val isStoriesAnim: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timerIsHold.value = !isStoriesAnim
    }
}
