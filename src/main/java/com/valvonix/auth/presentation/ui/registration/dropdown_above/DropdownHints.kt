/*
 * Shows a hint dropdown attached to an anchor field, with SubcomposeLayout so the dropdown can be
 * measured after, and sized to, the anchor. DropdownHints turns gap and maxHeight into pixels;
 * measureDropdown composes the anchor, then the dropdown surface only when needed; placeDropdown
 * puts the dropdown above or below the anchor. The layout reports just the anchor's size, so the
 * dropdown spills outside its bounds, and zIndex(1f) draws it over siblings. Each row shows
 * currentText followed by a hint suffix and sends that joined string to onItemClick. drawScrollbar
 * paints a thumb over the scrolling list.
 */
package com.valvonix.auth.presentation.ui.registration.dropdown_above

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.valvonix.uikit.design_system.theme.AppThemeParam
import kotlin.math.max

@Composable
fun DropdownHints(
    dropdownHintsUiState: DropdownHintsUiState
) = with(dropdownHintsUiState) {
    // Rounded to whole pixels because placement offsets are Int; this is the vertical space
    // between anchor and dropdown.
    val dropdownMargin: Int = LocalDensity.current.run { gap.roundToPx() }

    // Caps the dropdown's measured height; composeSurface also applies maxHeight through heightIn.
    val dropdownMaxHeight: Int = LocalDensity.current.run { maxHeight.roundToPx() }

    SubcomposeLayout(modifier = modifier.zIndex(1f)) { constraints ->
        measureDropdown(
            this@with,
            dropdownMaxHeight,
            dropdownMargin,
            this@SubcomposeLayout,
            constraints
        )
    }
}

private fun measureDropdown(
    dropdownHintsUiState: DropdownHintsUiState,
    dropdownMaxHeight: Int,
    dropdownMargin: Int,
    subcomposeMeasureScope: SubcomposeMeasureScope,
    constraints: Constraints
): MeasureResult {
    // Only the first measurable of the anchor slot is used, so the anchor content should emit a
    // single root layout; it gets the parent's constraints unchanged.
    val menuPlaceable = subcomposeMeasureScope
        .subcompose(slotId = "anchor", content = dropdownHintsUiState.anchor)
        .first()
        .measure(constraints)

    // When collapsed or when items is empty, the dropdown slot is not composed this pass, and the
    // null placeable makes placeDropdown place only the anchor.
    val dropdownPlaceable = if (dropdownHintsUiState.expanded && dropdownHintsUiState.items.isNotEmpty()) {
        // Width is pinned to the anchor's width and height capped at the smaller of the parent
        // limit and dropdownMaxHeight, e.g. anchor 300px, parent max 2000px, cap 600px gives a
        // 300px-wide dropdown up to 600px tall.
        val dropdownMenuConstraints = constraints.copy(
            minWidth = menuPlaceable.width,
            maxWidth = menuPlaceable.width,
            minHeight = 0,
            maxHeight = constraints.maxHeight.coerceAtMost(dropdownMaxHeight)
        )

        subcomposeMeasureScope
            .subcompose(slotId = "dropdown", content = {
                composeSurface(dropdownHintsUiState)
            })
            .first()
            .measure(dropdownMenuConstraints)
    } else {
        null
    }

    // Only the anchor's size is reported, so the parent reserves no room for the dropdown.
    return subcomposeMeasureScope.layout(width = menuPlaceable.width, height = menuPlaceable.height) {
        placeDropdown(menuPlaceable, dropdownPlaceable, dropdownHintsUiState, dropdownMargin, this)
    }
}

@Composable
private fun composeSurface(
    dropdownHintsUiState: DropdownHintsUiState
) = with(dropdownHintsUiState) {
    // One radius serves both border and Surface shape so the stroke follows the rounded corners.
    val cornerRadiusDp = 16.dp

    // Padding is applied before border and before the Surface's own shape, so stroke and
    // background both sit inset by horizontalPaddingValue from the anchor's edges.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = maxHeight)
            .padding(horizontalPaddingValue)
            .border(
                width = 0.5.dp,
                color = AppThemeParam.colors.strokePrimary,
                shape = RoundedCornerShape(cornerRadiusDp)
            ),
        shape = RoundedCornerShape(cornerRadiusDp),
        color = AppThemeParam.colors.backgroundPrimaryElevated,
        contentColor = AppThemeParam.colors.backgroundPrimaryElevated,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp
    ) {
        composeScrollableItems(dropdownHintsUiState)
    }
}

@Composable
private fun composeScrollableItems(
    dropdownHintsUiState: DropdownHintsUiState
) = with(dropdownHintsUiState) {
    // The same state drives verticalScroll and the thumb; drawScrollbar comes before
    // verticalScroll in the chain, so it draws over the fixed viewport instead of moving with the
    // content.
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimaryElevated)
            .drawScrollbar(scrollState, color = AppThemeParam.colors.controlsTertiaryActive)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.size(4.dp))

        // Each row remembers its own interaction source by call position, with no key, so the
        // state stays with the index if items change.
        items.forEach { item: String ->
            val interactionSource = remember { MutableInteractionSource() }
            val isPressed by interactionSource.collectIsPressedAsState()

            // Pressing jumps straight to full highlight; releasing fades it out over 160 ms.
            val pressedAlpha by animateFloatAsState(
                targetValue = if (isPressed) 1f else 0f,
                animationSpec = if (isPressed) snap() else tween(
                    durationMillis = 160,
                    easing = LinearOutSlowInEasing
                ),
                label = ""
            )
            // indication is null, so the animated background is the only press feedback.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(0.dp))
                    .background(
                        color = AppThemeParam.colors.backgroundSecondary.copy(alpha = pressedAlpha)
                    )
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = {
                            onItemClick(currentText + item)
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // For currentText "ab" and item "cd" the row reads "abcd", with "ab" in
                // textSecondary, and a click sends "abcd".
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = AppThemeParam.colors.textSecondary)) {
                            append(currentText)
                        }
                        append(item)
                    },
                    modifier = Modifier.padding(8.dp),
                    style = AppThemeParam.typography.caption1,
                )
                Spacer(modifier = Modifier.size(4.dp))
            }
        }
    }
}

/**
 * Draws a fixed-size rounded thumb on top of the content. Its top edge is max(value, 30) /
 * maxValue of 75% of the canvas height: with a 400px canvas and maxValue 200, value 100 gives
 * 100/200 × 300 = 150px, and value 0 gives 30/200 × 300 = 45px.
 */
fun Modifier.drawScrollbar(
    state: ScrollState,
    color: Color,
    width: Dp = 3.dp,
    height: Dp = 32.dp,
    paddingEnd: Dp = 12.dp
): Modifier {
    // Configuration
    val radius = CornerRadius(x = 4f, y = 4f) // Rounded corner
    val thickness = width // Thickness in horizontal direction
    val scrollThickness = height // Thickness in vertical direction
    val paddingEnd = paddingEnd // Scrollbar padding to the right

    return this.drawWithContent {
        drawContent()
        // A maxValue of 0 means the content fits, so no thumb is drawn.
        val showScrollBar = state.maxValue > 0
        if (showScrollBar) {
            val canvasHeight = size.height
            // Thumb travel is limited to the top three quarters of the visible height.
            val textHeight = canvasHeight * 0.75f

            // Scroll position, at least 30
            val scrollbarHeight = max(state.value.toFloat(), 30f)
            // Get the scroll percentage and apply it to the text height
            val scrollPercentage = scrollbarHeight / state.maxValue.toFloat()
            val scrollOffset = scrollPercentage * textHeight
            // This is the thumb's left edge, so with the defaults it spans from 12dp to 9dp left
            // of the right edge.
            val x = size.width - paddingEnd.toPx()

            drawRoundRect(
                cornerRadius = radius,
                color = color,
                topLeft = Offset(x = x, y = scrollOffset),
                size = Size(width = thickness.toPx(), height = scrollThickness.toPx())
            )
        }
    }
}

/**
 * Puts the anchor at the origin and, if present, the dropdown at x 0 with dp as the pixel margin
 * from measureDropdown.
 */
private fun placeDropdown(
    menuPlaceable: Placeable,
    dropdownPlaceable: Placeable?,
    dropdownHintsUiState: DropdownHintsUiState,
    dp: Int,
    layoutScope: Placeable.PlacementScope,
) = layoutScope.run {
    menuPlaceable.placeRelative(0, 0)
    dropdownPlaceable?.let {
        // ON_BOTTOM puts the dropdown below, at anchor height plus margin; any other position
        // gives a negative y of dropdown height plus margin. E.g. anchor 120px, margin 8px,
        // dropdown 400px gives y 128 below or y -408 above. The zIndex 1f draws it over the
        // anchor.
        it.placeRelative(
            0,
            if (dropdownHintsUiState.position == DropdownHintsUiState.DropdownPosition.ON_BOTTOM) {
                menuPlaceable.height + dp
            } else {
                -it.height - dp
            },
            1f
        )
    }
}
