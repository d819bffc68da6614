/*
 * Turns a tap position into a click on the onboarding button under it. It checks the static
 * button's window bounds first, then each list button's bounds. Each hit sets the shared
 * isClickButton flag and launches the click work in the given coroutine scope. The flag is reset
 * at the start of every tap, so callers see only the latest result. Both checks always run, so a
 * tap inside overlapping bounds launches both clicks.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import com.valvonix.baseonboarding.model.ButtonStatic
import com.valvonix.baseonboarding.model.OnboardingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ButtonClickHandler(
    private val isClickButton: Ref.BooleanRef,
    private val currentSelectStaticButtonSize: MutableState<LayoutCoordinates?>,
    private val coroutineScope: CoroutineScope,
    private val currentSelectButtonStatic: MutableState<ButtonStatic?>,
    private val currentSelectButtonListSize: MutableState<Map<Int, LayoutCoordinates>>,
    private val currentSelectButtonList: MutableState<List<OnboardingItem.Button>>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isClickButton.element = false
        // Hit test against the static button's bounds in window coordinates
        currentSelectStaticButtonSize.value?.let {
            val staticButtonOffset = it.positionInWindow()
            // Bounds are exclusive: with top 100 and height 50, only y strictly between 100 and
            // 150 hits, so a tap exactly on an edge misses.
            if ((offset.y > staticButtonOffset.y && offset.y < staticButtonOffset.y + currentSelectStaticButtonSize.value!!.size.height) &&
                (offset.x > staticButtonOffset.x && offset.x < staticButtonOffset.x + currentSelectStaticButtonSize.value!!.size.width)
            ) {
                isClickButton.element = true
                coroutineScope.launch {
                    onBoardingStaticButtonClick(currentSelectButtonStatic)
                }
            }
        }
        // Find the first list button whose bounds contain the tap
        currentSelectButtonListSize.value.keys.firstOrNull { key ->
            val size = currentSelectButtonListSize.value[key]!!
            // Positions are read at tap time, so the hit test uses where the button is now, not
            // where it was first measured.
            val pos = size.positionInWindow()
            offset.y > pos.y && offset.y < pos.y + size.size.height && offset.x > pos.x && offset.x < pos.x + size.size.width
        }?.let {
            // Only the first matching key is clicked, and map order decides which one wins when
            // bounds overlap.
            isClickButton.element = true
            coroutineScope.launch {
                onBoardingItemButtonClick(
                    it,
                    currentSelectButtonList,
                )
            }
        }
    }
}
