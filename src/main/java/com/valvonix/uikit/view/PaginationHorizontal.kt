/*
 * Draws a horizontal step indicator: a full-width row of count equal bars, where bars before
 * current take the given color and the rest a light gray resource. When current changes, each
 * bar's color animates over 500 ms instead of jumping.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R

@Composable
fun ProgressHorizontal(
    modifier: Modifier = Modifier,
    count: Int,
    current: Int,
    height: Dp,
    color: Color = Color.DarkGray
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        for (i in 0 until count) {
            // Each bar owns a transition keyed on current, so a change in current re-targets all
            // bars at once.
            val transition = updateTransition(current, label = "paginationStateColor")
            // A bar is filled when its index is below the state; for example count 4 and current 2
            // fill bars 0 and 1, while current 0 fills none.
            val backgroundColor by transition.animateColor(
                transitionSpec = { tween(durationMillis = 500) },
                label = "paginationStateColorAnim"
            ) { state ->
                if (i < state) color
                else colorResource(id = R.color.grayLight)
            }

            // weight(1f) splits the width left after the fixed spacers equally among the bars.
            Box(
                modifier = Modifier
                    .height(height)
                    .weight(1f)
                    .background(backgroundColor)
            )

            // Adds an 8 dp gap after every bar.
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .fillMaxHeight()
            )
        }
    }
}
