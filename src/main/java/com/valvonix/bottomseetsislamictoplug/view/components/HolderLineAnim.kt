/*
 * Draws a short gray handle line, centered at the top of a full-width box, whose midpoint sags
 * into a V as the caller's state changes. The caller owns the MutableState; reading its value here
 * makes every write recompose this composable. updateTransition then animates an integer sag
 * percentage over 400 ms, and the Canvas turns that percentage into the midpoint's downward
 * offset.
 */
package com.valvonix.bottomseetsislamictoplug.view.components

import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valvonix.bottomseetsislamictoplug.R

@Composable
fun HolderLineAnim(animState: MutableState<HolderLineAnimViewState>) {
    val lineColor = colorResource(R.color.grayLight)
    val transition = updateTransition(targetState = animState.value, label = "transition")
    // animateInt interpolates between the integer targets each frame, so a state change
    // mid-animation continues from the current percentage instead of jumping.
    val progress by transition.animateInt(
        transitionSpec = { tween(durationMillis = 400) },
        label = "transitionAnim"
    ) { holderState ->
        when (holderState) {
            HolderLineAnimViewState.START -> 0
            HolderLineAnimViewState.CENTER -> 50
            HolderLineAnimViewState.END -> 100
        }
    }

    Box(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopCenter
    ) {
        Canvas(
            modifier = Modifier
                .width(50.dp)
                .height(5.dp)
        ) {
            val width = size.width
            val height = size.height
            // The middle point bends down by the animated percentage of the canvas height
            val path = Path().apply {
                moveTo(0f, 0f)
                // For example, a canvas 10 px tall with progress 50 puts the midpoint at 10 * 0.01
                // * 50 = 5 px; END puts it at the bottom edge.
                lineTo(width / 2f, (height * 0.01 * progress).toFloat())
                lineTo(width.toFloat(), 0f)
            }

            drawPath(
                path = path,
                color = lineColor,
                style = Stroke(
                    width = 15.dp.value,
                    cap = StrokeCap.Round
                )
            )
        }
    }
}
