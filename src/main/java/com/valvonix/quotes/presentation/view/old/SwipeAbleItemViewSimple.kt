/*
 * Builds a list row whose content can be dragged sideways to reveal one or two action slots behind
 * it. An AnchoredDraggableState with two anchors, 0 for closed and 1 for open, drives the
 * content's horizontal offset, while the actions stay fixed at the end edge underneath. The
 * caller's isExpanded pushes the state to an anchor, and each settled anchor is reported back
 * through onChangeExpandedState, so the caller can keep its own flag in step.
 */
package com.valvonix.quotes.presentation.view.old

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.valvonix.core.ext.pxToDpFloat

import kotlin.math.roundToInt

@Deprecated("Use component from design system")
@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun SwipeAbleItemViewSimple(
    actionFirstContent: @Composable () -> Unit,
    actionSecondContent: (@Composable () -> Unit)? = null,
    enabled: Boolean,
    actionWidth: Dp = 70.dp,
    positionalThreshold: Float = 0.3f,
    isExpanded: Boolean?,
    onChangeExpandedState: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val contentSizeState: MutableState<IntSize> = remember { mutableStateOf(IntSize.Zero) }

    val decaySpec = rememberSplineBasedDecay<Float>()

    // The positional threshold scales the anchor distance. With actionWidth 70dp at density 2 the
    // distance is 140px, so a slow release past 42px settles on the other anchor. A fling faster
    // than 1250 px/s is decided by its direction instead.
    val state = remember {
        AnchoredDraggableState(
            initialValue = 0,
            positionalThreshold = { act -> act * positionalThreshold },
            velocityThreshold = { 1250f },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decaySpec
        )
    }

    val draggbleSpace = with(LocalDensity.current) { actionWidth.toPx() }
    // Expanded anchor lies on the side where the actions are revealed
    val anchors = DraggableAnchors {
        0 at 0f
        1 at if (isRtl) draggbleSpace else -draggbleSpace
    }

    // Keyed on Unit, so the anchors are handed to the state once, when the composable enters
    // composition.
    LaunchedEffect(Unit) {
        state.updateAnchors(anchors)
    }

    LaunchedEffect(isExpanded) {
        when (isExpanded) {
            true -> state.animateTo(1)
            false -> state.animateTo(0)
            // Null leaves the position to the user's drags alone.
            null -> Unit
        }
    }

    // This also runs on first composition, so the caller receives false at once because the
    // initial anchor is 0.
    LaunchedEffect(state.currentValue) {
        onChangeExpandedState.invoke(state.currentValue == 1)
    }

    // The drag modifier sits on the outer box, so a drag starting anywhere in the row, the action
    // area included, moves the content. The box's measured size also sets the action height.
    Box(
        Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .onSizeChanged { contentSizeState.value = it }
            .anchoredDraggable(
                state = state,
                orientation = Orientation.Horizontal,
                enabled = enabled
            ), contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The height follows the content's measured height so the actions match the row.
            // Before the first measure it is zero.
            Row(
                modifier = Modifier
                    .height(contentSizeState.value.height.pxToDpFloat().dp)
                    .width(actionWidth),
                horizontalArrangement = Arrangement.spacedBy(1.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) { actionFirstContent() }
                // With two actions the weights split actionWidth evenly after the 1dp gap, for
                // example 34.5dp each at 70dp.
                actionSecondContent?.let {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) { it() }
                }
            }
        }
        // Drawn after the actions so it covers them, and offsetting it uncovers the end edge.
        Box(
            modifier = Modifier
                .offset {
                    // The state's offset is NaN until it has anchors, so the content stays at 0
                    // until then.
                    IntOffset(
                        x = state.offset.takeIf { !it.isNaN() }?.roundToInt() ?: 0,
                        y = 0
                    )
                }
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
