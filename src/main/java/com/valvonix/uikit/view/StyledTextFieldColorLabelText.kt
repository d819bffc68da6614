/*
 * Supplies the label's color animation spec as an operator called on a Boolean transition segment.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object StyledTextFieldColorLabelText {

    @Composable
    operator fun Transition.Segment<Boolean>.invoke(): FiniteAnimationSpec<Color> {
        // The segment's states are ignored, so both directions use a 300 ms tween with default
        // easing.
        return tween(300)
    }
}
