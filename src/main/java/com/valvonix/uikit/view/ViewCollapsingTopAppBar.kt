/*
 * Lays out a scrollable screen whose content starts below a fixed top bar. When a title is given,
 * a taller header is reserved, and its title shrinks and slides into the bar as the content
 * scrolls. ViewWithCollapsingToolbar stacks Body, Toolbar and Title in one Box, in that order, so
 * later children draw above the scrolled content. All three share the one ScrollState: Body
 * scrolls with it, and Title reads its value inside a graphics layer to move and scale itself. Any
 * scroll reaching the content first hides the soft keyboard, and an onRefresh callback wraps the
 * whole box in a pull-to-refresh container.
 */
package com.valvonix.uikit.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp
import com.valvonix.uikit.theme.appGray1
import com.valvonix.uikit.theme.appWhite
import com.valvonix.uikit.theme.header01
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

/**
 * Title scale runs from titleFontScaleStart when the header is expanded down to this value once
 * fully collapsed.
 */
private val titleFontScaleEnd = 0.8f
private val titleFontScaleStart = 1f
/**
 * Space reserved above the content when a title is shown; the collapse distance is this minus
 * toolbarHeight, which is 54dp.
 */
private val headerHeight = 110.dp
private val toolbarHeight = 56.dp
/**
 * This is zero, so the subtractions of paddingMedium in Title leave the positions unchanged.
 */
private val paddingMedium = 0.dp
private val titlePaddingHorizontal = 16.dp

/**
 * Pushes content down by height with a leading Spacer inside the scrolling column, so the content
 * starts below the bar but scrolls up underneath it.
 */
@Composable
private fun BoxScope.Body(
    state: ScrollState,
    content: @Composable () -> Unit,
    modifier: Modifier,
    height: Dp
) {
    Column(
        modifier = modifier.verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(height))

        content()
    }
}

/**
 * Draws the title and repositions it on each frame from the scroll value alone, without
 * recomposing, using sizes measured after layout.
 */
@Composable
private fun BoxScope.Title(
    text: String,
    state: ScrollState,
    headerPx: Float,
    toolbarPx: Float
) {
    val density = LocalDensity.current
    // Starting guess for the title's pixel height, used only until onGloballyPositioned reports
    // the real size.
    val titleHeight = remember {
        mutableStateOf(
            headerPx -
                    with(density) { 45.5f.dp.toPx() } -
                    with(density) { paddingMedium.toPx() }
        )
    }
    val titleWidth = remember { mutableStateOf(0f) }
    val titlePadding = remember { mutableStateOf(titlePaddingHorizontal) }
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val direction = if (LocalLayoutDirection.current == LayoutDirection.Rtl) -1 else 1

    Text(
        modifier = (
            Modifier
                .padding(end = titlePaddingHorizontal)
                .graphicsLayer {
                    // Fraction of the header collapse: with density 1, headerPx 110 and toolbarPx
                    // 56, a scroll of 27px gives 0.5, and any scroll from 54px up gives 1.
                    val collapseFraction: Float =
                        (state.value / (headerPx - toolbarPx)).coerceIn(0f, 1f)

                    // At a fraction of 0.5 the scale is 0.9.
                    val titleFraction = lerp(
                        titleFontScaleStart,
                        titleFontScaleEnd,
                        collapseFraction
                    )
                    // Horizontal offset that would centre the measured title across the screen; a
                    // width of 0 before measurement yields half the screen width.
                    titlePadding.value =
                        (screenWidth - titleWidth.value.toDp()) / 2f

                    // Control points for the path. Y goes from near the header bottom, via
                    // mid-header, to vertically centred in the toolbar. X goes from the side
                    // padding to the centred offset, with a 5/4 overshoot in between. Direction
                    // flips X for right-to-left layouts.
                    val titleYFirstInterpolatedPoint = headerHeight - titleHeight.value.toDp() - paddingMedium
                    val titleXFirstInterpolatedPoint = titlePaddingHorizontal * direction
                    val titleYSecondInterpolatedPoint = headerHeight / 2
                    val titleXSecondInterpolatedPoint = titlePadding.value * 5 / 4 * direction
                    val titleYThirdInterpolatedPoint = toolbarHeight / 2 - (titleHeight.value.toDp() / 2)
                    val titleXThirdInterpolatedPoint = titlePadding.value * 5 / 4 * direction
                    val titleXFourthInterpolatedPoint = titlePadding.value * direction
                    val title50PercentInterpolatedY = lerp(
                        titleYFirstInterpolatedPoint,
                        titleYSecondInterpolatedPoint,
                        collapseFraction
                    )
                    val title50PercentInterpolatedX = lerp(
                        titleXFirstInterpolatedPoint,
                        titleXSecondInterpolatedPoint,
                        collapseFraction
                    )
                    val title75PercentInterpolatedY = lerp(
                        titleYSecondInterpolatedPoint,
                        titleYThirdInterpolatedPoint,
                        collapseFraction
                    )
                    val title75PercentInterpolatedX = lerp(
                        titleXThirdInterpolatedPoint,
                        titleXFourthInterpolatedPoint,
                        collapseFraction
                    )
                    // Blending the two inner lerps with the same fraction gives a curved path. It
                    // starts exactly at the first points when collapseFraction is 0 and ends at
                    // the third Y and fourth X when it is 1.
                    val title100PercentInterpolatedY = lerp(
                        title50PercentInterpolatedY,
                        title75PercentInterpolatedY,
                        collapseFraction
                    )
                    val title100PercentInterpolatedX = lerp(
                        title50PercentInterpolatedX,
                        title75PercentInterpolatedX,
                        collapseFraction
                    )

                    translationY = title100PercentInterpolatedY.toPx()
                    translationX = title100PercentInterpolatedX.toPx()
                    scaleX = titleFraction
                    scaleY = titleFraction
                }
                .onGloballyPositioned { coordinates ->
                    titleHeight.value = coordinates.size.height.toFloat()
                    titleWidth.value = coordinates.size.width.toFloat()
                }
        ).testTagAndId("ViewWithCollapsingToolbar.Title"),
        text = text,
        style = header01,
    )
}

/**
 * Renders the bar without its own title text, since Title draws it. The back action is dropped
 * only when showBack is explicitly false, so null still shows it.
 */
@Composable
private fun BoxScope.Toolbar(
    onBackClick: (() -> Unit)? = null,
    showBack: Boolean? = null,
    backgroundColor: Color = appGray1,
    contentColor: Color = appWhite,
    headerPx: Float,
    toolbarPx: Float,
) {
    // The toolbar is always shown
    val isToolbarVisible by remember {
        // Constant true, so AnimatedVisibility never hides the bar.
        derivedStateOf { true }
    }
    AnimatedVisibility(
        visible = isToolbarVisible,
        enter = fadeIn(animationSpec = tween(300)),
        exit = fadeOut(animationSpec = tween(300))
    ) {
        ViewTopAppBar(
            title = "",
            onBackClick = onBackClick.takeIf { showBack != false },
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            elevation = 0.dp,
            modifier = Modifier.height(toolbarHeight).background(backgroundColor)
        )
    }
}

/**
 * Passing a caller-owned ScrollState lets callers read or drive the same scroll that animates the
 * title.
 */
@Composable
fun ViewWithCollapsingToolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    state: ScrollState = rememberScrollState(),
    onBackClick: (() -> Unit)? = null,
    extraContent: (@Composable () -> Unit)? = null,
    showBack: Boolean? = null,
    backgroundColor: Color = appGray1,
    contentColor: Color = appWhite,
    onRefresh: (() -> Unit)? = null,
    refreshing: Boolean = false,
    contentModifier: Modifier = Modifier.fillMaxWidth(),
    content: @Composable () -> Unit
) {
    // Reserved top space depends only on whether a title exists: 110dp with one, 56dp without,
    // recomputed when title changes.
    val topHeight = remember(title) { if (title != null) headerHeight else toolbarHeight }
    val density = LocalDensity.current
    val headerPx = with(density) { headerHeight.toPx() }
    val toolbarPx = with(density) { toolbarHeight.toPx() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Remembered without keys, so it keeps the keyboard controller from the first composition. It
    // consumes nothing, returning Offset.Zero, so the scroll itself is unaffected.
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                keyboardController?.hide()
                return Offset.Zero
            }
        }
    }

    @Composable
    fun boxContent() {
        Box(modifier = modifier.fillMaxWidth()) {
            // Order matters: Body comes first so that Toolbar and then Title draw over the
            // scrolled content.
            this.Body(
                state,
                content,
                contentModifier.nestedScroll(connection),
                topHeight
            )

            // Drawn after Body so the bar covers content scrolled up beneath it.
            this.Toolbar(
                onBackClick,
                showBack,
                backgroundColor,
                contentColor,
                headerPx,
                toolbarPx
            )

            // Without a title, only the plain toolbar is shown and the top space is just the
            // toolbar height.
            if (title != null) {
                this.Title(title, state, headerPx, toolbarPx)
            }
        }
    }

    // Only with an onRefresh callback is the box wrapped in SwipeRefresh; otherwise the same
    // content is emitted directly.
    if (onRefresh != null) {
        SwipeRefresh(
            state = rememberSwipeRefreshState(refreshing),
            onRefresh = onRefresh,
            modifier = Modifier.testTag("ViewWithCollapsingToolbar.SwipeRefresh")
        ) {
            boxContent()
        }
    } else boxContent()
}
