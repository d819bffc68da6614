/*
 * Draws a horizontal progress strip of pageCount equal-width bars, with an 8dp gap after each bar,
 * including the last. Every bar runs its own transition keyed on currentPage. When currentPage
 * changes, each bar fades over 500 ms between the given color and the grayLight resource color.
 */
package com.valvonix.feature.payment_methods.view.components.old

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
import com.valvonix.resource.R

@Deprecated(message = "Use component from design system")
@Composable
fun ProgressHorizontal(
    modifier: Modifier = Modifier,
    pageCount: Int,
    currentPage: Int,
    height: Dp,
    color: Color = Color.DarkGray,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // There is one bar per page, and a pageCount of zero or less leaves the row empty. With
        // pageCount 4 and currentPage 2, bars 0 and 1 take the active color and bars 2 and 3 stay
        // gray. With currentPage 0, every bar stays gray.
        repeat(pageCount) { index ->
            val transition = updateTransition(
                targetState = currentPage,
                label = "paginationStateColor"
            )

            // Segments before the current page take the active color, the rest stay gray
            val animationStatus by transition.animateColor(
                label = "paginationStateColorAnim",
                transitionSpec = {
                    tween(500)
                },
                targetValueByState = { state ->
                    if (index < state) color
                    else colorResource(id = R.color.grayLight)
                },
            )


            // Equal weight splits the row width left over after the fixed 8dp gaps evenly among
            // the bars, and each bar is exactly height tall.
            Box(
                modifier = Modifier
                    .height(height)
                    .weight(1f)
                    .background(
                        color = animationStatus
                    )
            )
            // fillMaxHeight makes the gap as tall as the row, which wraps its content to the bars'
            // height.
            Spacer(
                modifier = Modifier
                    .width(8.dp)
                    .fillMaxHeight()
            )
        }
    }
}
