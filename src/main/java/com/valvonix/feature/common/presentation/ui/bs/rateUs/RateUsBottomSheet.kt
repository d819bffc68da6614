/*
 * Shows a bottom sheet that asks the user to rate the app and moves between three modes: the rate
 * prompt, a dislike feedback form and a thank-you screen. The current SheetMode lives in the
 * composable and changes only when the view model sends a SwitchMode effect. On that effect the
 * content slides down, the mode is swapped and the content slides back up. Button clicks are sent
 * to callbacks on the collected UI state, chosen by the current mode. modeHeight gives the sheet
 * height for each mode, and ContentOfMode draws the title, the subtitle or text area, and the
 * buttons.
 */
package com.valvonix.feature.common.presentation.ui.bs.rateUs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.text_area.TextArea
import com.valvonix.uikit.design_system.view.text_area.TextAreaUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Base test tag for the sheet; the child tags add suffixes such as ".Title" or ".Button.Ok" to it.
 */
private const val RATE_US_BOTTOM_SHEET = "RateUsBottomSheet"

@Composable
fun RateUsBottomSheet() {
    val viewModel: RateUsBottomSheetVM = viewModel()

    // Starts in Rate mode and is changed only by the effect collector below, so a new composition
    // always opens on the rate prompt.
    var mode by remember { mutableStateOf<SheetMode>(SheetMode.Rate) }

    // анимации
    val animProgress = remember { Animatable(0f) }
    // Follows the height of the current mode over 200 ms; for example, going from Rate to
    // DislikeFeedback grows the sheet from 184 dp to 260 dp.
    val animatedHeight by animateDpAsState(
        targetValue = modeHeight(mode),
        animationSpec = tween(200, easing = FastOutSlowInEasing),
        label = "sheetHeight"
    )
    // Used inside the sheet content to turn the mode height from dp into pixels for the slide
    // offset.
    val density = LocalDensity.current

    // Read again on every recomposition; the click lambdas below call whichever state instance was
    // current when they were built.
    val state = viewModel.uiState.collectAsState().value
    // Feedback text shared with the text area; because it is keyed on mode, every mode switch
    // starts it again as an empty string.
    val graphState = remember(mode) { mutableStateOf("") }

    // слушаем эффекты сразу и всегда
    LaunchedEffect(Unit) {
        // Effects are handled one at a time, so a second SwitchMode waits until the slide-out and
        // slide-in of the first one have finished.
        viewModel.effects.collect { eff ->
            when (eff) {
                is RateUsEffect.SwitchMode -> {
                    // The mode changes only after progress reaches 1, when the content is shifted
                    // down by its full height; it then returns to 0 over 220 ms with the new mode
                    // showing.
                    animProgress.animateTo(1f, tween(200, easing = FastOutSlowInEasing))
                    mode = eff.next
                    animProgress.animateTo(0f, tween(220, easing = FastOutSlowInEasing))
                }
            }
        }
    }

    BottomSheet(
        uiState = BottomSheetUiState.Custom(
            content = {
                val modeHeight = modeHeight(mode)

                val modePx = with(density) { (modeHeight).toPx() }
                val offsetPx = animProgress.value * modePx

                Box(
                    modifier = Modifier
                        .testTagAndId(tag = RATE_US_BOTTOM_SHEET)
                        .fillMaxWidth()
                        .requiredHeight(animatedHeight)
                        .graphicsLayer {
                            // The offset is progress times the current mode height in pixels; for
                            // example, at progress 0.5 in Rate mode (184 dp) at density 2, the
                            // shift is 184 px down.
                            translationY = offsetPx
                            // Fades the content by at most 5%, reaching 0.95 alpha at full
                            // progress.
                            alpha = 1f - animProgress.value * 0.05f
                            clip = true
                        }
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Recomposes the content from scratch for each mode, so no internal state
                    // carries over between modes.
                    key(mode) {
                        ContentOfMode(
                            mode = mode,
                            onLeftClick = {
                                if (mode is SheetMode.Rate) {
                                    // In practice the left button exists only in Rate and
                                    // LikedThanks, so the else branch is the Ok action on the
                                    // thank-you screen.
                                    state.onDislikeClick()
                                } else {
                                    state.onOkClick()
                                }
                            },
                            onRightClick = {
                                if (mode is SheetMode.DislikeFeedback) {
                                    // Sends the typed text as it is at click time; the else branch
                                    // is reached only from Rate, because LikedThanks shows no
                                    // right button.
                                    state.onSubmitClick(graphState.value)
                                } else {
                                    state.onLikeClick()
                                }
                            },
                            state = graphState
                        )
                    }
                }
            }
        )
    )
}

/**
 * Fixed height per mode; the when expression must cover every SheetMode, so adding a mode needs a
 * new height here.
 */
private fun modeHeight(mode: SheetMode): Dp = when (mode) {
    SheetMode.Rate -> 184.dp
    SheetMode.DislikeFeedback -> 260.dp
    SheetMode.LikedThanks -> 204.dp
}

@Composable
private fun ContentOfMode(
    mode: SheetMode,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    state: MutableState<String>
) {
    with(mode) {
        // Exactly one of these three flags is true for any mode.
        val isRate = mode is SheetMode.Rate
        val isLikedThanks = mode is SheetMode.LikedThanks
        val isDislikeFeedback = mode is SheetMode.DislikeFeedback

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title text is chosen by mode, with LikedThanks checked first, then Rate, and
                // the feedback prompt as the fallback.
                Text(
                    modifier = Modifier.testTagAndId("$RATE_US_BOTTOM_SHEET.Title"),
                    text = if (isLikedThanks) {
                        stringResource(R.string.thank_you_for_your_feedback)
                    } else if (isRate) {
                        stringResource(R.string.licked_amarkeys)
                    } else {
                        stringResource(R.string.what_needs_to_improved)
                    },
                    style = AppThemeParam.typography.title2SemiBold.copy(fontSize = 22.sp)
                )

                // Rate and LikedThanks show a subtitle, while DislikeFeedback shows the text input
                // in its place.
                if (!isDislikeFeedback) {
                    Spacer(
                        modifier = Modifier.height(
                            if (isDislikeFeedback) 8.dp
                            else 6.dp
                        )
                    )
                    Text(
                        modifier = Modifier.testTagAndId("$RATE_US_BOTTOM_SHEET.Subtitle"),
                        text = stringResource(
                            if (isRate) R.string.your_opinion_best_for_us
                            else R.string.thank_you_for_your_feedback_description
                        ),
                        style = AppThemeParam.typography.body,
                    )
                } else {
                    // Typing writes straight into the shared text state, capped at 150 characters;
                    // the same state enables or disables Submit.
                    TextArea(
                        TextAreaUiState(
                            text = state.value,
                            placeholder = stringResource(R.string.write_your_wishes_here),
                            onTextChanged = { state.value = it },
                            paddingValues = PaddingValues(top = 24.dp),
                            maxLength = 150
                        )
                    )
                }
            }

            // The bottom padding is 8 dp in feedback mode and 24 dp otherwise, which leaves room
            // for the taller text area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 24.dp,
                        bottom = if (isDislikeFeedback) {
                            8.dp
                        } else {
                            24.dp
                        }
                    ),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The outline button is icon-only (dislike) in Rate and shows the Ok text in
                // LikedThanks; each button has weight 1f, so a single button fills the row.
                if (!isDislikeFeedback) {
                    Button(
                        ButtonStateUI(
                            text = if (isLikedThanks) stringResource(R.string.ok) else "",
                            icon = if (isRate) R.drawable.ic_ds_dislike else null,
                            modifier = Modifier
                                .testTagAndId(if (isLikedThanks) "$RATE_US_BOTTOM_SHEET.Button.Ok" else "$RATE_US_BOTTOM_SHEET.Button.Dislike")
                                .weight(1f),
                            size = ButtonSize.XL,
                            style = ButtonStyle.OUTLINE,
                            state = ButtonState.DEFAULT,
                            onClick = onLeftClick
                        )
                    )
                }

                // The filled button is the like icon in Rate and the send button in
                // DislikeFeedback, where it stays disabled while the text is empty.
                if (!isLikedThanks) {
                    Button(
                        ButtonStateUI(
                            text = if (isDislikeFeedback) stringResource(R.string.partner_send) else "",
                            icon = if (isDislikeFeedback) null else R.drawable.ic_new_like,
                            modifier = Modifier
                                .testTagAndId(if (isDislikeFeedback) "$RATE_US_BOTTOM_SHEET.Button.Submit" else "$RATE_US_BOTTOM_SHEET.Button.Like")
                                .weight(1f),
                            size = ButtonSize.XL,
                            style = ButtonStyle.FILL,
                            state = if (isDislikeFeedback && state.value.isEmpty()) ButtonState.DISABLE
                            else ButtonState.DEFAULT,
                            onClick = onRightClick
                        )
                    )
                }
            }
        }
    }
}
