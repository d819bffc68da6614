/*
 * A list row whose content slides sideways to reveal one or two action slots underneath it. The
 * slide runs between a closed anchor and an open anchor one action width away, and the direction
 * flips with the layout direction. The open state follows both the user's drag and an optional
 * external expanded flag, and every settled change is reported through the callback. The row's
 * measured height is kept in state so the action area matches the content's height.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.valvonix.core.ext.pxToDpFloat

import kotlin.math.roundToInt

/**
 * threshold is a fraction of the distance between anchors: with a 70dp action width and 0.3,
 * releasing after about 21dp of drag settles open. A fling faster than 1250 px/s settles toward
 * the fling direction no matter how far the row was dragged.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeAbleItemViewSimple(
    actionFirstContent: @Composable () -> Unit,
    actionSecondContent: (@Composable () -> Unit)? = null,
    enabled: Boolean,
    actionWidth: Dp = 70.dp,
    threshold: Float = 0.3f,
    // таким образом можно контролировать состояние со стороны
    // если равно null то управление состоянием только свайпом
    expanded: Boolean?,
    onChangeExpandedState: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val itemCardHeight = remember { mutableStateOf(IntSize.Zero) }

    val decaySpec = rememberSplineBasedDecay<Float>()
    val density = LocalDensity.current
    val actionWidthPx = with(density) { actionWidth.toPx() }

    // The state is remembered with no keys, so a later change to threshold keeps the value from
    // the first composition.
    val swipeState = remember {
        AnchoredDraggableState(
            initialValue = 0,
            positionalThreshold = { distance: Float ->
                distance * threshold
            },
            velocityThreshold = {
                1250f
            },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decaySpec
        )
    }
    // state 0 is closed, state 1 reveals the actions
    val anchors = DraggableAnchors {
        0 at 0f
        // In left-to-right layouts the open anchor is negative, so the content moves toward the
        // start and uncovers the actions placed at the end. For example, 70dp at density 2 gives
        // -140f, and in right-to-left layouts +140f.
        1 at (if (!isRtl) -actionWidthPx else actionWidthPx)
    }
    // Keyed on Unit, so the anchors are installed once; a later actionWidth or layout direction
    // change does not move them.
    LaunchedEffect(Unit) {
        swipeState.updateAnchors(anchors)
    }

    // A null value matches neither branch, so only swiping drives the state; true or false
    // animates to the matching anchor each time the value changes.
    LaunchedEffect(expanded) {
        when {
            expanded == true -> {
                swipeState.animateTo(1)
            }
            expanded == false -> {
                swipeState.animateTo(0)
            }
        }
    }
    // This also runs on first composition, so the callback receives false once before any swipe
    // happens.
    LaunchedEffect(key1 = swipeState.currentValue) {
        onChangeExpandedState(swipeState.currentValue == 1)
    }
    /* содержимое экрана */
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.Transparent)
            .onSizeChanged { sizeState ->
                // store the size into the state.
                itemCardHeight.value = sizeState
            }
            .anchoredDraggable(
                state = swipeState,
                orientation = Orientation.Horizontal,
                enabled = enabled

            ),
        contentAlignment = Alignment.TopStart
    ) {
        /* actions, placed under the content at the end */
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Until the first size callback arrives the height is zero, so the action area is flat
            // for that first frame.
            Row(
                modifier = Modifier
                    .height(itemCardHeight.value.height.pxToDpFloat().dp)
                    .width(actionWidth),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    actionFirstContent.invoke()
                }
                // Without a second action the first one takes the whole actionWidth; with both,
                // each gets (70 - 1) / 2 = 34.5dp at the default width.
                if (actionSecondContent != null) {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        actionSecondContent.invoke()
                    }
                }
            }
        }
        /* swipeable content, shifted by the drag offset */
        Box(
            modifier = Modifier
                .offset { anchoredOffset(swipeState) }
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            content.invoke()
        }
    }
}

/**
 * The offset is NaN until anchors are installed, and it is treated as 0 here so the content starts
 * unshifted. Only the x axis moves, rounded to whole pixels; for example, -139.6 becomes -140.
 */
private fun Density.anchoredOffset(state: AnchoredDraggableState<Int>): IntOffset {
    val path = state.offset.takeIf { !it.isNaN() }
    return IntOffset(path?.roundToInt() ?: 0, 0)
}
