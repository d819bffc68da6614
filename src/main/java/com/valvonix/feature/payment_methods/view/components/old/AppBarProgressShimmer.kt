/*
 * Draws a deprecated toolbar-height progress bar that shows either an animated shimmer or a solid
 * fill. ProgressShimmer sizes the box from a dimension resource and, when enabled, paints it with
 * the brush from ShimmerBrush, whose infinite transition restarts every 1200 ms and moves the
 * gradient's end point.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource

import com.valvonix.feature.common.presentation.ui.old.appGray1
import com.valvonix.feature.common.presentation.ui.old.appWhite
import com.valvonix.resource.R

import androidx.compose.animation.core.animateFloat

@Deprecated("Use component from design system")
@Composable
fun ProgressShimmer(
	enabled: Boolean,
	backgroundColor: Color = appWhite,
	color: Color = appGray1
) {
	// Both ends share one alpha and the middle is fainter, so a pale band sits between two denser
	// stops in the gradient.
	val shimmerColors = listOf(
		color.copy(alpha = 0.9f),
		color.copy(alpha = 0.2f),
		color.copy(alpha = 0.9f)
	)

	Box(
		modifier = Modifier
			.fillMaxWidth()
			.height(dimensionResource(id = R.dimen.toolbar_progress_height))
			.background(color = backgroundColor),
		contentAlignment = Alignment.TopStart
	) {
		if (enabled) {
			Spacer(
				modifier = Modifier
					.fillMaxSize()
					.background(brush = ShimmerBrush(shimmerColors))
			)
		} else {
			// When disabled, the bar is a solid fill of color at full opacity, not the 0.9 alpha
			// used at the shimmer's ends.
			Spacer(
				modifier = Modifier
					.fillMaxSize()
					.background(color = color)
			)
		}
	}
}

@Composable
fun ShimmerBrush(colors: List<Color>): Brush {
	val transition = rememberInfiniteTransition()
	val translateAnim = transition.animateFloat(
		initialValue = 0f,
		targetValue = 1000f,
		animationSpec = infiniteRepeatable(
			animation = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
			repeatMode = RepeatMode.Restart
		)
	)
	// The start stays at (10, 10) while the end slides along the diagonal from (0, 0) to (1000,
	// 1000) in pixels, so the bands stretch across the bar on each cycle.
	return Brush.linearGradient(
		colors = colors,
		start = Offset(x = 10f, y = 10f),
		end = Offset(x = translateAnim.value, y = translateAnim.value)
	)
}
