/*
 * Draws a thin horizontal scroll bar for a scrollable area whose position is held in a shared
 * ScrollState. Both composables do the same work. They derive a visible width and a thumb width in
 * dp, then set the gap before the thumb from the current scroll fraction. The bar is three cards
 * in a row: the gap before the thumb, the thumb and the rest of the track. Tapping the first or
 * last card steps the shared state back or forward. An invisible scrollable row drawn on top uses
 * the same state so the bar reacts to drags.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.valvonix.core.util.ext.dpToPx
import com.valvonix.core.util.ext.pxToDp
import com.valvonix.resource.ui.theme.horizontalScrollBackground
import com.valvonix.resource.ui.theme.horizontalScrollIndicatorBackground
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun HorizontalScrollBar(scrollState: ScrollState, parentWidth: Int) {


    // Nothing is drawn when parentWidth is zero or there is no scroll range, which also keeps
    // maxValue out of the divisor below.
    if (parentWidth == 0 || scrollState.maxValue == 0) {
        return
    }

    // parentWidth minus the scroll range is taken as the visible width. Since 100 is assigned to
    // the result below, pxToDp returns whole numbers and all the following arithmetic truncates.
    val visibleWidthDp = (parentWidth - scrollState.maxValue).pxToDp()

    // Indicator width is proportional to the visible part of the content, at least 100dp
    var widthToRender = (visibleWidthDp * visibleWidthDp) / (visibleWidthDp + scrollState.maxValue.pxToDp())

    // Example: a visible width of 300dp and a range of 600dp give 90000 / 900 = 100; a range of
    // 1200dp gives 60, which is raised to 100.
    if (widthToRender < 100) {
        widthToRender = 100
    }

    // Offset of the indicator from the start of the track
    var positioningWidth =
        ((visibleWidthDp - widthToRender) * scrollState.value) / scrollState.maxValue

    // The offset is negative only when the visible width is under the 100dp minimum thumb; at
    // value == maxValue it reaches visibleWidthDp - widthToRender, so the thumb ends at the
    // visible width. Example: 300dp visible, 100dp thumb and value at half of maxValue give an
    // offset of 100dp.
    if (positioningWidth < 0) {
        positioningWidth = 0
    }

    // scrollTo suspends, so the tap handlers launch it in this composition-bound scope.
    val scope = rememberCoroutineScope()

    Box(modifier = Modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(horizontalScrollBackground)

        ) {
            Row(modifier = Modifier) {
                // The gap before the thumb acts as a page-back target whose width tracks the
                // scroll position.
                Card(
                    onClick = {
                        scope.launch {
                            // The step is the visible width converted back to pixels, minus 100
                            // pixels; ScrollState clamps the target to 0..maxValue.
                            scrollState.scrollTo(
                                scrollState.value - (visibleWidthDp.dpToPx() - 100)
                            )
                        }
                    },
                    modifier = Modifier
                        .width(positioningWidth.dp)
                        .height(8.dp),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 20.dp,
                    ),
                    backgroundColor = horizontalScrollBackground,
                    elevation = 0.dp,
                    content = {}
                )

                // The thumb has clicks disabled, so only the cards on either side of it respond to
                // taps.
                Card(

                    modifier = Modifier
                        .width(widthToRender.dp)
                        .height(8.dp)
                        .clickable(enabled = false, onClick = {}),

                    shape = RoundedCornerShape(20.dp),
                    backgroundColor = horizontalScrollIndicatorBackground,
                    elevation = 0.dp,
                    content = {},

                    )

                // fillMaxWidth takes whatever track is left after the gap and thumb, making this
                // the page-forward target.
                Card(
                    onClick = {
                        scope.launch {
                            scrollState.scrollTo(
                                scrollState.value + (visibleWidthDp.dpToPx() - 100)
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 20.dp,
                        bottomEnd = 20.dp,
                        bottomStart = 0.dp
                    ),
                    backgroundColor = horizontalScrollBackground,
                    elevation = 0.dp,
                    content = {}

                )

            }

        }

        // Invisible scrollable row sharing the scroll state, so the bar can be dragged
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .horizontalScroll(scrollState, reverseScrolling = true),

            ) {

            // The content is wider than the row so that it has a range to scroll through;
            // reverseScrolling flips the drag direction relative to plain content scrolling.
            Box(modifier = Modifier.width((scrollState.maxValue.pxToDp() + visibleWidthDp).dp))
        }
    }

}

@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun HorizontalScrollBarForHistory(scrollState: ScrollState, parentWidth: Int) {


    // Same guard as HorizontalScrollBar; the two functions differ only in how the thumb offset is
    // computed.
    if (parentWidth == 0 || scrollState.maxValue == 0) {
        return
    }

    val visibleWidthDp = (parentWidth - scrollState.maxValue).pxToDp()

    // Indicator width is proportional to the visible part of the content, at least 100dp
    var widthToRender = (visibleWidthDp * visibleWidthDp) / (visibleWidthDp + scrollState.maxValue.pxToDp())

    if (widthToRender < 100) {
        widthToRender = 100
    }

    // Offset of the indicator from the start of the track
    var positioningWidth =
        ((visibleWidthDp - widthToRender) * scrollState.value.pxToDp()) / scrollState.maxValue.pxToDp()

    // The offset above uses value and maxValue both converted to dp before dividing, not raw
    // pixels, so truncation in each conversion can shift it by a dp from HorizontalScrollBar's
    // result.
    if (positioningWidth < 0) {
        positioningWidth = 0
    }

    val scope = rememberCoroutineScope()

    Box(modifier = Modifier) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(horizontalScrollBackground)

        ) {
            Row(modifier = Modifier) {
                Card(
                    onClick = {
                        scope.launch {
                            // Same page-back step as in HorizontalScrollBar, measured in pixels.
                            scrollState.scrollTo(
                                scrollState.value - (visibleWidthDp.dpToPx() - 100)
                            )
                        }
                    },
                    modifier = Modifier
                        .width(positioningWidth.dp)
                        .height(8.dp),
                    shape = RoundedCornerShape(
                        topStart = 20.dp,
                        topEnd = 0.dp,
                        bottomEnd = 0.dp,
                        bottomStart = 20.dp,
                    ),
                    backgroundColor = horizontalScrollBackground,
                    elevation = 0.dp,
                    content = {}
                )

                // Non-clickable thumb, sized exactly as in HorizontalScrollBar.
                Card(

                    modifier = Modifier
                        .width(widthToRender.dp)
                        .height(8.dp)
                        .clickable(enabled = false, onClick = {}),

                    shape = RoundedCornerShape(20.dp),
                    backgroundColor = horizontalScrollIndicatorBackground,
                    elevation = 0.dp,
                    content = {},

                    )

                Card(
                    onClick = {
                        scope.launch {
                            // Page forward by the same pixel step; overshoot past maxValue is
                            // clamped by ScrollState.
                            scrollState.scrollTo(
                                scrollState.value + (visibleWidthDp.dpToPx() - 100)
                            )
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(8.dp),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 20.dp,
                        bottomEnd = 20.dp,
                        bottomStart = 0.dp
                    ),
                    backgroundColor = horizontalScrollBackground,
                    elevation = 0.dp,
                    content = {}

                )

            }

        }

        // Invisible scrollable row sharing the scroll state, so the bar can be dragged
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .horizontalScroll(scrollState, reverseScrolling = true),

            ) {

            // Same overlay content width as in HorizontalScrollBar: the scroll range plus the
            // visible width, both in dp.
            Box(modifier = Modifier.width((scrollState.maxValue.pxToDp() + visibleWidthDp).dp))
        }
    }

}
