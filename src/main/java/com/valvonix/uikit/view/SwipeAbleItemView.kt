/*
 * Builds a list row whose content slides horizontally over action panels hidden behind it, which
 * can sit on the left, the right or both sides. Dragging the row moves a SwipeableState between
 * pixel anchors, and the content box is shifted by that state's offset to uncover the panels. The
 * open/closed state is mirrored two ways: a parent-supplied expandedState animates the row, and
 * settling on an anchor reports back through onChangeExpandedState. The row's measured size is
 * kept in state so each panel matches the content's height. A tap on an action icon reports the
 * row index and the item's label.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.theme.paragraph02
import com.valvonix.core.ext.pxToDpFloat
import kotlin.math.roundToInt

/**
 * leftViewIcons and rightViewIcons hold (icon, tint, label) triples, and only right-panel labels
 * may be null. index is passed back unchanged in every click, so one callback can serve a whole
 * list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeAbleItemView(
    leftViewIcons: ArrayList<Triple<Painter, Color, String>>,
    rightViewIcons: ArrayList<Triple<Painter, Color, String?>>,
    index: Int = 0,
    onClick: (Pair<Int, String>) -> Unit,
    swipeDirection: SwipeDirection,
    leftViewWidth: Dp = 70.dp,
    rightViewWidth: Dp = 70.dp,
    leftBackground: Color,
    rightBackground: Color,
    cornerRadius: Dp = 0.dp,
    leftViewPadding: Dp = 0.dp,
    rightViewPadding: Dp = 0.dp,
    threshold: Float = 0.3f,
    expandedState: Boolean?,
    onChangeExpandedState: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    // This holds the full measured size of the swipe box, not just its height. It starts at zero
    // and is filled by onSizeChanged after the first layout, which then recomposes the panels at
    // the content's height.
    val height = remember {
        mutableStateOf(IntSize.Zero)
    }

    // State 0 is closed and state 1 is the single open position. In the two-sided layout, state 2
    // is the right panel.
    val swipeableState = remember { SwipeableState(initialValue = 0) }

    // Anchor keys are pixel offsets of the content. For example, rightViewWidth 70.dp at density 3
    // gives {0f→0, -210f→1}, so a LEFT swipe drags the content 210 px leftward to uncover the
    // right panel.
    val anchors = when (swipeDirection) {
        SwipeDirection.LEFT -> {
            mapOf(
                0f to 0,
                -with(LocalDensity.current) { rightViewWidth.toPx() } to 1
            )
        }

        SwipeDirection.RIGHT -> {
            mapOf(
                0f to 0,
                with(LocalDensity.current) { leftViewWidth.toPx() } to 1
            )
        }

        else -> {
            // Both panels can open here: a rightward drag reaches state 1 and a leftward drag
            // reaches state 2.
            mapOf(
                0f to 0,
                with(LocalDensity.current) { leftViewWidth.toPx() } to 1,
                -with(LocalDensity.current) { rightViewWidth.toPx() } to 2
            )
        }
    }

    // This restarts whenever the parent changes expandedState. true animates to state 1, while
    // false or null animates back to 0, so a parent cannot open state 2 this way.
    LaunchedEffect(key1 = expandedState) {
        swipeableState.animateTo(targetValue = if (expandedState == true) 1 else 0)
    }

    // This reports only states 0 and 1. Settling on state 2 in the two-sided layout leaves the
    // parent's value unchanged. The report usually echoes back through expandedState, and the
    // animation above then targets the anchor the row is already on.
    LaunchedEffect(key1 = swipeableState.currentValue) {
        when (swipeableState.currentValue) {
            0 -> onChangeExpandedState.invoke(false)
            1 -> onChangeExpandedState.invoke(true)
        }
    }

    // The same fractional threshold applies between every pair of states. With 0.3, releasing a
    // drag 63 px into a 210 px open distance settles open, but releasing at 60 px snaps back.
    val thresholds = remember(threshold) {
        { _: Int, _: Int -> FractionalThreshold(threshold) }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The swipe gesture sits on this outer box, so drags anywhere over the content or the
            // panels move the same state.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .onSizeChanged { layoutCoordinates ->
                        height.value = layoutCoordinates
                    }
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        orientation = Orientation.Horizontal,
                        thresholds = thresholds

                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The arrangement places the panels under the edge the content uncovers:
                // right-aligned for LEFT, the two ends for BOTH, and left-aligned otherwise.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = when (swipeDirection) {
                        SwipeDirection.LEFT -> {
                            Arrangement.End
                        }

                        SwipeDirection.BOTH -> {
                            Arrangement.SpaceBetween
                        }

                        else -> {
                            Arrangement.Start
                        }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    if (
                        swipeDirection == SwipeDirection.RIGHT
                        || swipeDirection == SwipeDirection.BOTH
                    ) {
                        // The panel is the swipe distance minus the padding. With 70.dp and 8.dp
                        // padding it is 62.dp wide, leaving an 8.dp gap beside the open content.
                        Row(
                            modifier = Modifier
                                .height(height.value.height.pxToDpFloat().dp)
                                .width(leftViewWidth - leftViewPadding)
                                .background(
                                    color = leftBackground,
                                    shape = RoundedCornerShape(size = cornerRadius),
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The remembered lambda stays the same across recompositions unless
                            // the callback, index or item changes. Each tap passes the item's
                            // label as the action key.
                            leftViewIcons.forEachIndexed { _, item ->
                                val onClickItem = remember(onClick, index, item) {
                                    { onClick(Pair(index, item.third)) }
                                }
                                IconButton(
                                    onClick = onClickItem
                                ) {
                                    Icon(
                                        painter = item.first,
                                        contentDescription = item.third,
                                        tint = item.second
                                    )

                                }
                            }
                        }
                    }

                    if (
                        swipeDirection == SwipeDirection.LEFT
                        || swipeDirection == SwipeDirection.BOTH
                    ) {
                        // The right panel mirrors the left panel's sizing. Its icons are laid out
                        // as equal-width columns instead of icon buttons.
                        Row(
                            modifier = Modifier
                                .height(height.value.height.pxToDpFloat().dp)
                                .width(rightViewWidth - rightViewPadding)
                                .background(
                                    color = rightBackground,
                                    shape = RoundedCornerShape(size = cornerRadius),
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null label is reported as an empty string, so click handlers still
                            // get a non-null key.
                            rightViewIcons.forEachIndexed { _, item ->
                                val onClickItem = remember(onClick, index, item) {
                                    { onClick(Pair(index, item.third ?: "")) }
                                }
                                // weight(1f) splits the panel width evenly, so two actions each
                                // take half of the panel. The whole column is the tap target, not
                                // just the icon.
                                Column(
                                    modifier = Modifier
                                        .weight(1f)
                                        .fillMaxSize()
                                        .clickable(onClick = onClickItem),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Icon(
                                        painter = item.first,
                                        contentDescription = "Remove favourite symbol",
                                        modifier = Modifier.align(Alignment.CenterHorizontally),
                                        tint = item.second
                                    )
                                    // Text appears only when a label is given, so a null label
                                    // shows an icon alone.
                                    item.third?.let {
                                        Text(
                                            text = it,
                                            modifier = Modifier.align(Alignment.CenterHorizontally),
                                            color = item.second,
                                            style = paragraph02
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Declared after the panel row, this box is drawn on top and hides the panels
                // while the offset is zero.
                Box(
                    modifier = Modifier
                        .offset {
                            // The offset is read inside the placement lambda, so drag frames move
                            // the content during layout without recomposing this function.
                            // Fractional pixel offsets are rounded to whole pixels.
                            IntOffset(swipeableState.offset.value.roundToInt(), 0)
                        }
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    content()
                }
            }
        }
    }
}
