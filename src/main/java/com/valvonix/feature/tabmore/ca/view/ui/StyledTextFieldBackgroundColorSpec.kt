/*
 * Animation spec for a background color transition keyed on a Boolean state: every segment, in
 * either direction, gets a 300 ms tween with default easing.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private object StyledTextFieldBackgroundColorSpec :
    @Composable
    Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Color> {
    @Composable
    override fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Color> {
        return tween(durationMillis = 300)
    }
}
