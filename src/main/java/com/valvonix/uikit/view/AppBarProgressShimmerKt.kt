/*
 * Draws a full-width progress bar whose height comes from the toolbar_progress_height dimension,
 * either as a flat fill or as a moving gradient shimmer. ProgressShimmer picks the mode from
 * animated. When animating, it builds a three-stop fade of the shimmer color, and ShimmerBrush
 * turns that fade into a linear gradient whose end point slides along the diagonal in an endless
 * loop. The two top-level lists hold the same 0.9/0.2/0.9 alpha pattern for fixed colors.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import com.valvonix.uikit.R
import com.valvonix.uikit.theme.AppGray1
import com.valvonix.uikit.theme.AppWhite
import com.valvonix.uikit.theme.WhiteSkeletonBackground

val ShimmerColorShadesGray1: List<Color> =
    listOf(
        AppGray1.copy(alpha = 0.9f),
        AppGray1.copy(alpha = 0.2f),
        AppGray1.copy(alpha = 0.9f)
    )

val ShimmerColorShadesWhite: List<Color> =
    listOf(
        WhiteSkeletonBackground.copy(alpha = 0.9f),
        WhiteSkeletonBackground.copy(alpha = 0.2f),
        WhiteSkeletonBackground.copy(alpha = 0.9f)
    )

@Composable
fun ProgressShimmer(
    animated: Boolean,
    backgroundColor: Color = AppWhite,
    shimmerColor: Color = AppGray1
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.toolbar_progress_height))
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {

        if (animated) {
            // The alphas 0.9, 0.2 and 0.9 make the middle of the gradient fade, so a lighter band
            // sits between two denser ends.
            val colors =
                listOf(
                    shimmerColor.copy(alpha = 0.9f),
                    shimmerColor.copy(alpha = 0.2f),
                    shimmerColor.copy(alpha = 0.9f)
                )
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ShimmerBrush(colors))
            )
        } else {
            // When not animated, the bar is filled solid with shimmerColor and no transition is
            // created.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(shimmerColor)
            )
        }
    }
}

@Composable
fun ShimmerBrush(colors: List<Color>): Brush {
    val transition = rememberInfiniteTransition()
    // The value runs from 0 to 1000 px over 1200 ms with FastOutSlowInEasing, then snaps back to 0
    // because of RepeatMode.Restart, so each sweep starts over instead of reversing.
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1200,
                easing = FastOutSlowInEasing
            ),
            repeatMode = RepeatMode.Restart
        )
    )

    // The start stays at (10, 10) while the end moves along the diagonal. At a value of 500 the
    // gradient spans (10, 10) to (500, 500); below 10 the end lies before the start, so the
    // gradient briefly points the other way.
    return Brush.linearGradient(
        colors = colors,
        start = Offset(10f, 10f),
        end = Offset(x = translateAnimation.value, y = translateAnimation.value)
    )
}
