/*
 * Shows a rating bottom sheet that moves through three modes: Rate, DislikeFeedback and
 * LikedThanks. The view model supplies click handlers through uiState and mode changes through its
 * effects flow. Each SwitchMode effect slides the current content down, swaps the mode while it is
 * hidden, then slides the new content back up, while the sheet height eases toward the new mode's
 * fixed height. ContentOfMode draws the text and buttons for one mode and routes the two button
 * callbacks, which the parent maps to different handlers per mode.
 */
package com.valvonix.app.coordinator.compose.bs.rateUs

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
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.R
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
 * Base test tag; the child views add suffixes such as ".Title", ".Subtitle" and ".Button.Like" to
 * it.
 */
private val RATE_US_BOTTOM_SHEET = "RateUsBottomSheet"

@Composable
fun RateUsBottomSheet() {
    val bsVM: RateUsBottomSheetVM = viewModel()
    val density = LocalDensity.current

    // Starts in Rate and changes only when a SwitchMode effect is handled below.
    val mode = remember { mutableStateOf<SheetMode>(SheetMode.Rate) }
    // A value of 0 means at rest and 1 means slid down by the full height of the current mode.
    val transition = remember { Animatable(0f) }
    // Eases the box height toward the height of the current mode over 200 ms; going from Rate to
    // DislikeFeedback, for example, grows it from 184 to 260 dp.
    val animatedHeight = animateDpAsState(modeHeight(mode.value), tween(200, easing = FastOutSlowInEasing), "sheetHeight")

    val uiState = bsVM.uiState.collectAsState().value
    // Keyed on the mode, so the typed text resets to empty each time the mode changes.
    val inputState = remember(mode.value) { mutableStateOf("") }

    // With the Unit key this runs once while the sheet is composed; collect handles one effect at
    // a time, so a second SwitchMode waits until both animations of the first have finished.
    LaunchedEffect(Unit) {
        bsVM.effects.collect { effect ->
            when (effect) {
                is RateUsEffect.SwitchMode -> {
                    // The order matters: the old content slides out, the mode is swapped while
                    // hidden, then the new content slides in; swapping first would show the new
                    // content sliding away.
                    transition.animateTo(1f, tween(200, easing = FastOutSlowInEasing))
                    mode.value = effect.next
                    transition.animateTo(0f, tween(220, easing = FastOutSlowInEasing))
                }
            }
        }
    }

    BottomSheet(
        BottomSheetUiState.Custom {
            // Read inside the content lambda so it follows transition.value; at a transition of
            // 0.5 in Rate mode this is 92 dp, converted to pixels.
            val offsetPx = with(density) { modeHeight(mode.value).toPx() } * transition.value

            Box(
                modifier = Modifier
                    .testTagAndId(RATE_US_BOTTOM_SHEET)
                    .fillMaxWidth()
                    .requiredHeight(animatedHeight.value)
                    .graphicsLayer {
                        translationY = offsetPx
                        // At the peak of the transition (1) alpha reaches 0.95.
                        alpha = 1f - (0.05f * transition.value) // Subtle fade during transition
                        clip = true
                    }
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Gives each mode its own composition, so content state is not carried over from
                // one mode to the next.
                key(mode.value) {
                    // The outlined button's action: dislike in Rate, otherwise OK; that button is
                    // hidden in DislikeFeedback, so only LikedThanks reaches onOkClick.
                    ContentOfMode(mode.value, {
                        when (mode.value) {
                            is SheetMode.Rate -> uiState.onDislikeClick()
                            else -> uiState.onOkClick()
                        }
                    }, {
                        // The filled button's action: submit the typed text in DislikeFeedback,
                        // otherwise like; that button is hidden in LikedThanks, so only Rate
                        // reaches onLikeClick.
                        when (mode.value) {
                            is SheetMode.DislikeFeedback -> uiState.onSubmitClick(inputState.value)
                            else -> uiState.onLikeClick()
                        }
                    }, inputState)
                }
            }
        },
    )
}

/**
 * These heights are both the target sheet height and the slide distance; since the when has no
 * else, any new mode needs a case here.
 */
private fun modeHeight(mode: SheetMode): Dp = when (mode) {
    SheetMode.Rate -> 184.dp
    SheetMode.DislikeFeedback -> 260.dp
    SheetMode.LikedThanks -> 204.dp
}

/**
 * Draws the title, then either a text area or a subtitle, then a row of buttons; the callback
 * names match Rate mode, but the parent also uses them for the buttons of the other modes.
 */
@Composable
private fun ContentOfMode(
    mode: SheetMode,
    onDislikeClick: () -> Unit,
    onLikeClick: () -> Unit,
    inputState: MutableState<String>,
) {
    val isRateMode = mode is SheetMode.Rate
    val isFeedbackMode = mode is SheetMode.DislikeFeedback
    val isThanksMode = mode is SheetMode.LikedThanks

    // SpaceBetween, together with fillMaxSize inside the fixed-height box, keeps the button row at
    // the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = when {
                    // LikedThanks is checked first, then Rate; anything else counts as
                    // DislikeFeedback.
                    isThanksMode -> stringResource(R.string.thank_you_for_your_feedback)
                    isRateMode -> stringResource(R.string.licked_amarkeys)
                    else -> stringResource(R.string.what_needs_to_improved)
                },
                style = AppThemeParam.typography.title2SemiBold.copy(fontSize = 22.sp),
                modifier = Modifier.testTagAndId("$RATE_US_BOTTOM_SHEET.Title")
            )

            if (isFeedbackMode) {
                // The text lives in the parent's inputState, so the submit callback sees what was
                // typed; input stops at 150 characters.
                TextArea(
                    data = TextAreaUiState(
                        value = inputState.value,
                        hint = stringResource(R.string.write_your_wishes_here),
                        onValueChange = { inputState.value = it },
                        contentPadding = PaddingValues(top = 24.dp),
                        maxLength = 150
                    )
                )
            } else {
                Spacer(Modifier.height(6.dp))
                Text(
                    text = stringResource(
                        when (mode) {
                            is SheetMode.Rate -> R.string.your_opinion_best_for_us
                            else -> R.string.thank_you_for_your_feedback_description
                        }
                    ),
                    style = AppThemeParam.typography.body,
                    modifier = Modifier.testTagAndId("$RATE_US_BOTTOM_SHEET.Subtitle")
                )
            }
        }

        // DislikeFeedback uses an 8 dp bottom margin, which leaves more room for the taller text
        // area; the other modes use 24 dp.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = if (isFeedbackMode) 8.dp else 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Shown in Rate, with a dislike icon and no title, and in LikedThanks, with an OK
            // title and no icon.
            if (!isFeedbackMode) {
                Button(
                    ButtonStateUI(
                        title = if (isThanksMode) stringResource(R.string.ok) else "",
                        icon = if (isRateMode) R.drawable.ic_new_dislike else null,
                        modifier = Modifier
                            .testTagAndId(if (isThanksMode) "$RATE_US_BOTTOM_SHEET.Button.Ok" else "$RATE_US_BOTTOM_SHEET.Button.Dislike")
                            .weight(1f),
                        size = ButtonSize.XL,
                        style = ButtonStyle.OUTLINE,
                        state = ButtonState.DEFAULT,
                        onClick = onDislikeClick
                    )
                )
            }
            // Shown in Rate, with a like icon, and in DislikeFeedback, with a send title;
            // weight(1f) splits the width evenly when both buttons are shown.
            if (!isThanksMode) {
                Button(
                    ButtonStateUI(
                        title = if (isFeedbackMode) stringResource(R.string.partner_send) else "",
                        icon = if (!isFeedbackMode) R.drawable.ic_new_like else null,
                        modifier = Modifier
                            .testTagAndId(if (isFeedbackMode) "$RATE_US_BOTTOM_SHEET.Button.Submit" else "$RATE_US_BOTTOM_SHEET.Button.Like")
                            .weight(1f),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = if (isFeedbackMode && inputState.value.isEmpty()) ButtonState.DISABLE else ButtonState.DEFAULT,
                        onClick = onLikeClick
                    )
                )
            }
        }
    }
}
