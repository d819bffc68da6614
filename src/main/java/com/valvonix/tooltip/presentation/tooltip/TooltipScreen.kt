/*
 * Draws a full-screen dimmed overlay with a rounded hole over one element, plus a persistent rich
 * tooltip beside it that holds a step label, a message and up to two buttons. The stateless
 * TooltipScreen takes everything from TooltipScreenUiState. Its viewData holds the element's
 * position, size and four corner radii in pixels. The canvas uses those pixels directly, while the
 * anchor box converts them to dp. Button taps go back as TooltipScreenUiAction values through
 * processAction. The stateful overload connects that callback to TooltipScreenVM and draws nothing
 * while isTooltipVisible is false.
 */
package com.valvonix.tooltip.presentation.tooltip

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RichTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.valvonix.core.ext.pxToDpFloat
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Stateful entry point: it creates and owns the view model and collects its state, so callers pass
 * no arguments.
 */
@Composable
fun TooltipScreen() {
    val scope = rememberCoroutineScope()
    // remember with no keys keeps one VM instance across recompositions. The VM gets the
    // composition-bound scope, which Compose cancels when this composable leaves composition.
    val vm = remember { TooltipScreenVM(scope) }
    val uiState by vm.uiStateFlow.collectAsState()

    // Returning early removes the overlay, the bar tint and the tooltip from composition together.
    if (!uiState.isTooltipVisible) return

    TooltipScreen(
        uiState = uiState,
        processAction = vm::processAction,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipScreen(
    uiState: TooltipScreenUiState,
    processAction: (TooltipScreenUiAction) -> Unit
) {
    // A persistent tooltip has no auto-dismiss timeout, so it stays up until something hides it.
    val tooltipState = rememberTooltipState(isPersistent = true)

    val backgroundOverlayColor = AppThemeParam.colors.backgroundOverlay
    val systemUiController = rememberSystemUiController()
    // This runs on every recomposition. It tints the status and navigation bars with the overlay
    // color so the dimming seems to reach the screen edges, and it asks for dark bar icons.
    systemUiController.setSystemBarsColor(color = backgroundOverlayColor, darkIcons = true)
    systemUiController.setNavigationBarColor(color = backgroundOverlayColor, darkIcons = true)

    // The effect is keyed on visibility. Whenever the tooltip becomes hidden, the effect restarts
    // and shows it again, so the tooltip stays on screen until uiState hides the whole screen.
    LaunchedEffect(key1 = tooltipState.isVisible) {
        if (!tooltipState.isVisible) {
            tooltipState.show()
        }
    }

    // pointerInput on the full-screen box sends taps anywhere on the screen to
    // TooltipScreenTapHandler, whose tap callback does nothing.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit, TooltipScreenTapHandler),
        contentAlignment = Alignment.TopStart,
    ) {
        // Overlay with a rounded cut-out around the highlighted element
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                val path = Path()
                path.apply {
                    // Builds a clockwise outline of the element's rounded rectangle in pixels. It
                    // starts on the left edge, one top-left radius below the top.
                    reset()
                    moveTo(
                        x = uiState.viewData.offsetX,
                        y = uiState.viewData.offsetY + uiState.viewData.topStartCornerRadius,
                    )

                    // Each corner arc is drawn inside a square whose side is twice that corner's
                    // radius. Example: offsetX 20, offsetY 100, radius 8 gives a 16x16 square at
                    // (20,100), and the arc sweeps from 180° (left) to 270° (top).
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = uiState.viewData.offsetX,
                                y = uiState.viewData.offsetY + uiState.viewData.topStartCornerRadius - uiState.viewData.topStartCornerRadius,
                            ),
                            size = Size(
                                width = uiState.viewData.topStartCornerRadius * 2f,
                                height = uiState.viewData.topStartCornerRadius * 2f,
                            ),
                        ),
                        startAngleDegrees = 180f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )

                    lineTo(
                        x = uiState.viewData.offsetX + uiState.viewData.sizeX - uiState.viewData.topEndCornerRadius,
                        y = uiState.viewData.offsetY,
                    )

                    // Top-right corner. Example: offsetX 20, sizeX 200, radius 8 puts the square's
                    // left side at 20+200-16=204. The arc sweeps from -90° (top) to 0° (right).
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = uiState.viewData.offsetX + uiState.viewData.sizeX - uiState.viewData.topEndCornerRadius - uiState.viewData.topEndCornerRadius,
                                y = uiState.viewData.offsetY,
                            ),
                            size = Size(
                                width = uiState.viewData.topEndCornerRadius * 2f,
                                height = uiState.viewData.topEndCornerRadius * 2f,
                            ),
                        ),
                        startAngleDegrees = -90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )

                    lineTo(
                        x = uiState.viewData.offsetX + uiState.viewData.sizeX,
                        y = uiState.viewData.offsetY + uiState.viewData.sizeY - uiState.viewData.bottomEndCornerRadius,
                    )

                    // Bottom-right corner: the square hugs the right and bottom edges, and the arc
                    // sweeps 0° to 90°.
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = uiState.viewData.offsetX + uiState.viewData.sizeX - uiState.viewData.bottomEndCornerRadius * 2f,
                                y = uiState.viewData.offsetY + uiState.viewData.sizeY - uiState.viewData.bottomEndCornerRadius - uiState.viewData.bottomEndCornerRadius,
                            ),
                            size = Size(
                                width = uiState.viewData.bottomEndCornerRadius * 2f,
                                height = uiState.viewData.bottomEndCornerRadius * 2f,
                            ),
                        ),
                        startAngleDegrees = 0f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )

                    lineTo(
                        x = uiState.viewData.offsetX + uiState.viewData.bottomStartCornerRadius,
                        y = uiState.viewData.offsetY + uiState.viewData.sizeY,
                    )

                    // Bottom-left corner sweeps 90° to 180° and ends on the left edge. The
                    // following lineTo then climbs back to the starting point.
                    arcTo(
                        rect = Rect(
                            offset = Offset(
                                x = uiState.viewData.offsetX + uiState.viewData.bottomStartCornerRadius - uiState.viewData.bottomStartCornerRadius,
                                y = uiState.viewData.offsetY + uiState.viewData.sizeY - uiState.viewData.bottomStartCornerRadius * 2f,
                            ),
                            size = Size(
                                width = uiState.viewData.bottomStartCornerRadius * 2f,
                                height = uiState.viewData.bottomStartCornerRadius * 2f,
                            ),
                        ),
                        startAngleDegrees = 90f,
                        sweepAngleDegrees = 90f,
                        forceMoveTo = false
                    )

                    lineTo(
                        x = uiState.viewData.offsetX,
                        y = uiState.viewData.offsetY + uiState.viewData.topStartCornerRadius,
                    )
                    close()
                }
                clipPath(path, clipOp = ClipOp.Difference) {
                    // With ClipOp.Difference the rectangle fills the whole canvas except inside
                    // the path, so the highlighted element shows through undimmed.
                    drawRect(brush = SolidColor(backgroundOverlayColor))
                }
            }
        )

        // In right-to-left layouts the anchor is mirrored against the screen width
        val offsetX = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
            // Modifier.offset flips its x direction in right-to-left layouts, and TopStart there
            // means the right edge. The two halves add up to the screen width, so x becomes
            // screenWidth − left − width. That places the box's left edge over the element.
            // Example: a 360dp screen with an element at 40dp that is 100dp wide gives 220dp. The
            // left offset is cut to whole pixels before conversion; the width is not.
            val halfScreenWidth = LocalConfiguration.current.screenWidthDp.dp / 2
            halfScreenWidth - uiState.viewData.offsetX.toInt().pxToDpFloat().dp - uiState.viewData.sizeX.pxToDpFloat().dp + halfScreenWidth
        } else {
            uiState.viewData.offsetX.toInt().pxToDpFloat().dp
        }

        // When the tooltip goes under the element, the anchor box starts at the top of the screen.
        val offsetY = if (uiState.showTooltipUnderElement) {
            0.dp
        } else {
            uiState.viewData.offsetY.toInt().pxToDpFloat().dp
        }

        val sizeY = if (uiState.showTooltipUnderElement) {
            // Adding offsetY keeps the anchor's bottom edge on the element's bottom, even though
            // its top moved to the screen top.
            uiState.viewData.sizeY.pxToDpFloat().dp + uiState.viewData.offsetY.toInt().pxToDpFloat().dp
        } else {
            uiState.viewData.sizeY.pxToDpFloat().dp
        }

        Box(
            modifier = Modifier
                .offset(x = offsetX, y = offsetY)
                .size(width = uiState.viewData.sizeX.pxToDpFloat().dp, height = sizeY)
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart,
        ) {
            // Leaves an 18dp gap between the tooltip and its anchor. The visibility comes from the
            // persistent tooltipState that the effect above keeps showing.
            TooltipBox(
                positionProvider = TooltipDefaults.rememberRichTooltipPositionProvider(
                    spacingBetweenTooltipAndAnchor = 18.dp,
                ),
                tooltip = {
                    RichTooltip(
                        modifier = Modifier
                            .padding(uiState.paddingValues)
                            .width(248.dp),
                        caretShape = TooltipDefaults.caretShape(DpSize(width = 12.dp, height = 12.dp)),
                        shape = RoundedCornerShape(16.dp),
                        colors = TooltipDefaults.richTooltipColors(
                            containerColor = AppThemeParam.colors.backgroundPrimaryElevated,
                            contentColor = AppThemeParam.colors.textHeadline,
                            titleContentColor = AppThemeParam.colors.textHeadline,
                            actionContentColor = AppThemeParam.colors.textHeadline,
                        ),
                        tonalElevation = 0.dp,
                        shadowElevation = 0.dp,
                    ) {
                        // Main button sends OnClickActualAction and the skip button sends
                        // OnClickCloseAction. The screen changes only through the uiState that
                        // comes back.
                        TooltipContent(
                            stepText = uiState.stepText,
                            message = uiState.message,
                            actionText = uiState.actionText,
                            closeText = uiState.closeText,
                            showSkipButton = uiState.isShowSkipButton,
                            onActionClick = {
                                processAction.invoke(TooltipScreenUiAction.OnClickActualAction)
                            },
                            onCloseClick = {
                                processAction.invoke(TooltipScreenUiAction.OnClickCloseAction)
                            },
                        )
                    }
                },
                state = tooltipState,
            ) {}
        }
    }
}

/**
 * Lays out the step label, the message and the button row inside the rich tooltip's body.
 */
@Composable
private fun TooltipContent(
    stepText: String,
    message: String,
    actionText: String?,
    closeText: String?,
    showSkipButton: Boolean,
    onActionClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // Vertical padding is 17dp only when the step text is exactly "4/6"; every other text gets
    // 16dp. The value applies to both top and bottom.
    val viewPaddingTop: Int = if (stepText == "4/6") { //TODO: перенести в стейт
        17
    } else {
        16
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = viewPaddingTop.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Step label in the secondary text color, with an 8dp gap before the message.
        Text(
            text = stepText,
            color = AppThemeParam.colors.textSecondary,
            textAlign = TextAlign.Start,
            style = AppThemeParam.typography.caption1,
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = message,
            color = AppThemeParam.colors.textHeadline,
            textAlign = TextAlign.Start,
            style = AppThemeParam.typography.footnote,
        )

        // 12dp separates the message from the button row.
        Spacer(modifier = Modifier.height(12.dp))

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The skip button appears only when the flag is set. closeText may be null and is
            // passed to the button as it is.
            if (showSkipButton) {
                Button(
                    buttonStateUI = ButtonStateUI(
                        text = closeText,
                        modifier = Modifier,
                        size = ButtonSize.M,
                        style = ButtonStyle.GHOST,
                        state = ButtonState.DEFAULT,
                        onClick = onCloseClick,
                    )
                )
            }

            // The weighted spacer takes all leftover row width. This pushes the main button to the
            // trailing end whether or not the skip button is shown.
            Spacer(modifier = Modifier.weight(1f))

            // The filled main button is always shown. Its nullable actionText is passed through
            // unchanged.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = actionText,
                    modifier = Modifier,
                    size = ButtonSize.M,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = onActionClick,
                )
            )
        }
    }
}
