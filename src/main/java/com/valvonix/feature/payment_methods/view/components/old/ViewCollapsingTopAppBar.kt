/*
 * Draws a scrolling page whose large title starts below a fixed top bar, then shrinks and slides
 * into that bar as the page scrolls. One ScrollState drives both the scrolling body and the
 * title's per-frame transform, so the title moves in step with the content without recomposing.
 * The layers are stacked in one Box: the scrolling body at the bottom, then the bar, the optional
 * action row and the title on top. Any scroll in the body hides the software keyboard, and an
 * optional refresh callback wraps everything in a swipe-to-refresh container.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

import com.valvonix.feature.common.presentation.ui.old.AppGray1
import com.valvonix.feature.common.presentation.ui.old.AppWhite
import com.valvonix.feature.common.presentation.ui.old.Header01
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * A caller that passes its own state shares it with the title, so scrolling that state from code
 * also moves the title.
 */
@Deprecated("Use component from design system")
@Composable
fun ViewWithCollapsingToolbar(
    modifier: Modifier = Modifier,
    title: String?,
    state: ScrollState = rememberScrollState(),
    onBackClick: (() -> Unit)? = null,
    actions: @Composable (() -> Unit)? = null,
    backEnabled: Boolean? = null,
    backgroundColor: Color = AppGray1,
    contentColor: Color = AppWhite,
    onRefresh: (() -> Unit)? = null,
    refreshing: Boolean = false,
    bodyModifier: Modifier = Modifier.fillMaxWidth(),
    content: @Composable () -> Unit
) {
    // The spacer reserves room so the first line of content starts below whatever is drawn on top:
    // 110dp when a title is shown, or 56dp for the bar alone.
    val topSpacerHeight: Dp = remember(title) {
        if (title != null) {
            headerHeight
        } else {
            toolbarHeight
        }
    }
    val density = LocalDensity.current
    // Pixel values come from the current density; at a density of 2 they are 220 and 112.
    val headerPx = with(density) { headerHeight.toPx() }
    val toolbarPx = with(density) { toolbarHeight.toPx() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Remembered without keys, so the connection keeps the keyboard controller captured on first
    // composition.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {

            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // Runs before the scrollable column consumes each delta; returning zero leaves the
                // whole delta to the column, so hiding the keyboard is the only effect.
                keyboardController?.hide()

                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The remaining callbacks keep the interface defaults.
                return super.onPostScroll(consumed, available, source)
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                return super.onPreFling(available)
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                return super.onPostFling(consumed, available)
            }

        }
    }

    // Children of the Box are drawn in call order, so the bar, actions and title are painted over
    // the scrolled body.
    val collapsingContent = @Composable {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Body(
                state = state,
                content = content,
                modifier = bodyModifier.nestedScroll(nestedScrollConnection),
                height = topSpacerHeight
            )
            Toolbar(
                onBackClick = onBackClick,
                backEnabled = backEnabled,
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                headerPx = headerPx,
                toolbarPx = toolbarPx
            )
            // The row is as tall as the bar and pinned to the top end, so actions stay centred in
            // the bar and do not move with scrolling.
            if (actions != null) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .height(toolbarHeight),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    actions()
                }
            }
            if (title != null) {
                Title(title = title, state = state, headerPx = headerPx, toolbarPx = toolbarPx)
            }
        }
    }

    // The swipe container is added only when a callback is given; the refreshing flag then
    // controls its indicator.
    if (onRefresh != null) {
        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshing),
            onRefresh = onRefresh,
            modifier = Modifier.testTag("ViewWithCollapsingToolbar.SwipeRefresh"),
            content = { collapsingContent() }
        )
    } else {
        collapsingContent()
    }
}

@Composable
private fun BoxScope.Body(
    state: ScrollState,
    content: @Composable () -> Unit,
    modifier: Modifier,
    height: Dp
) {
    // The caller's modifier carries nestedScroll ahead of verticalScroll in the chain, so the
    // connection sits outside the scroller and receives its scroll deltas.
    Column(
        modifier = modifier.verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The spacer scrolls with the content, so state.value counts the pixels scrolled past the
        // header area, which the title reads as collapse progress.
        Spacer(Modifier.height(height))
        content()
    }
}

@Composable
private fun BoxScope.Title(
    title: String,
    state: ScrollState,
    headerPx: Float,
    toolbarPx: Float
) {
    val density = LocalDensity.current
    val paddingEnd = paddingMedium
    val paddingStart = titlePaddingHorizontal
    // Estimated title height, used only until onGloballyPositioned reports the measured size, so
    // the first frame can place the title differently from later ones.
    val estimatedTitleHeightPx = with(density) { 45.5.dp.toPx() }
    val paddingEndPx = with(density) { paddingEnd.toPx() }

    // measured title size, replaced once the text has been laid out
    val finalTitleHeight = remember { mutableStateOf(headerPx - estimatedTitleHeightPx - paddingEndPx) }
    val titleWidth = remember { mutableStateOf(0f) }
    val maxTitleStartPadding = titlePaddingHorizontal
    // Centring uses the screen width from the configuration, not the width of the Box.
    val mutableContentWidth = LocalConfiguration.current.screenWidthDp.dp

    val titleCenteredPadding = remember { mutableStateOf(paddingStart) }

    // Sign applied to horizontal offsets so the title moves toward the centre in both layout
    // directions; in right-to-left layouts the Text starts at the right and has to move left.
    val direction = when (LocalLayoutDirection.current) {
        LayoutDirection.Rtl -> -1
        else -> 1
    }

    Text(
        text = title,
        modifier = Modifier
            .padding(end = paddingStart)
            .graphicsLayer {
                // collapse progress derived from the scroll offset
                val collapseRange = (headerPx - toolbarPx)
                // The collapse spans the difference between header and bar heights. At density 2
                // that is 220 - 112 = 108px, so a 54px scroll gives 0.5, and any scroll beyond
                // 108px stays at 1.
                val collapseFraction = (state.value / collapseRange).coerceIn(0f, 1f)
                // Only .value is read, so this acts as a float lerp: the scale goes from 1 to 0.8,
                // for example 0.9 at fraction 0.5.
                val scale = lerp(titleFontScaleStart.dp, titleFontScaleEnd.dp, collapseFraction)
                // Offset that centres the measured title on screen: a 200dp title on a 360dp
                // screen gives 80dp. The laid-out width is not changed by graphicsLayer scaling.
                titleCenteredPadding.value = ((mutableContentWidth - titleWidth.value.toDp()) / 2)

                val horizontalPadding = titleCenteredPadding.value


                // horizontal and vertical movement toward resting position
                val paddingTop = headerHeight - finalTitleHeight.value.toDp() - paddingEnd
                // The vertical path blends two lerps by the same fraction, so the motion is curved
                // rather than linear. It runs from the header bottom minus the title height to a
                // position that centres the title in the bar; for a 40dp title that is 70dp at 0,
                // 47dp at 0.5 and 8dp at 1.
                val paddingCenteredVertical = lerp(
                    start = paddingTop, stop = headerHeight / 2, fraction = collapseFraction
                )

                // The horizontal path uses the same nested blend. It runs from the 16dp start
                // inset to the centred offset and passes through five quarters of that offset;
                // with an 80dp centre offset it gives 16dp, then 74dp at 0.5, then 80dp at 1.
                val paddingCenteredHorizontal = lerp(
                    start = maxTitleStartPadding * direction,
                    stop = (horizontalPadding * 5 / 4) * direction,
                    fraction = collapseFraction
                )

                val paddingBottomVertical = lerp(
                    start = headerHeight / 2,
                    stop = toolbarHeight / 2 - finalTitleHeight.value.toDp() / 2,
                    fraction = collapseFraction
                )

                val paddingBottomHorizontal = lerp(
                    start = ((horizontalPadding * 5 / 4) * direction),
                    stop = horizontalPadding * direction,
                    fraction = collapseFraction
                )

                val translationYValue = lerp(
                    start = paddingCenteredVertical,
                    stop = paddingBottomVertical,
                    fraction = collapseFraction
                )

                val translationXValue = lerp(
                    start = paddingCenteredHorizontal,
                    stop = paddingBottomHorizontal,
                    fraction = collapseFraction
                )

                // Offsets are applied as translations, so the Text keeps its layout slot at the
                // top start of the Box and nothing is laid out again while scrolling.
                translationY = translationYValue.toPx()
                translationX = translationXValue.toPx()

                // shrink the title while collapsing
                scaleX = scale.value
                scaleY = scale.value
            }
            .onGloballyPositioned { coordinates ->
                finalTitleHeight.value = coordinates.size.height.toFloat()
                // Sizes are stored in pixels; the layer block converts them back with toDp.
                titleWidth.value = coordinates.size.width.toFloat()
            }
            .testTagAndId("ViewWithCollapsingToolbar.Title"),
        style = Header01
    )
}

@Composable
private fun BoxScope.Toolbar(
    onBackClick: (() -> Unit)? = null,
    backEnabled: Boolean? = null,
    backgroundColor: Color = AppGray1,
    contentColor: Color = AppWhite,
    headerPx: Float,
    toolbarPx: Float
) {
    // the toolbar is always shown
    val visible by remember { derivedStateOf { true } }

    // visible is fixed to true, so the bar is always shown; the 300ms fades would apply only if
    // the visibility changed.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        // The bar's own title is left empty because the large title is drawn on top of it
        // separately.
        ViewTopAppBar(
            title = "",
            onBackClick = onBackClick,
            backEnabled = backEnabled,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp,
            modifier = Modifier
                .height(toolbarHeight)
                .background(backgroundColor)
        )
    }
}

/**
 * The difference between header and bar heights, 54dp, is the scroll distance over which the title
 * collapses.
 */
private val headerHeight = 110.dp
private val toolbarHeight = 56.dp
private val titlePaddingHorizontal = 16.dp
/**
 * At zero, the end-padding terms in the title placement add nothing.
 */
private val paddingMedium = 0.dp
/**
 * Title scale at collapse fraction 0 and at fraction 1.
 */
private const val titleFontScaleStart = 1f
private const val titleFontScaleEnd = 0.8f
