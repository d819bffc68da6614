/*
 * Supplies the color animation spec for a Boolean transition: a 300-millisecond tween, returned
 * for every segment whatever its direction.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun Transition.Segment<Boolean>.ColorBackgroundSpec(): FiniteAnimationSpec<Color> {
    return tween(durationMillis = 300)
}
