/*
 * Draws a PIN entry screen with four indicator cells and a numeric keypad that has a 0 key, an
 * optional fingerprint key, a backspace key and an exit button. PinBlock reads everything from
 * PinBlockUiState and only reports clicks back through its callbacks, so the entered digits and
 * the cell states are owned by the caller. Every key vibrates the device briefly before it runs
 * its callback. A cell shakes sideways when its state becomes ERROR. The layout is forced
 * left-to-right, so digit order and key positions stay the same in right-to-left locales such as
 * the fa preview.
 */
package com.valvonix.feature.common.presentation.ui.pin_block

import android.content.Context
import android.os.Vibrator
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.repeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Icon key: on click it vibrates first and then runs onClick, with the icon centred in the 68dp
 * cell and tinted in the theme's primary icon colour.
 */
@Composable
private fun BtnIconItem(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
) {
    val vContext = LocalContext.current

    ItemContainer {
        TextButton(
            onClick = {
                vibrate(vContext)
                onClick()
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = "",
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = AppThemeParam.colors.iconsPrimary,
            )
        }
    }
}

/**
 * Digit key that shows its text in the large title style; the test tag ends with the digit, so the
 * key for "7" is tagged "PinValueItem_7".
 */
@Composable
private fun BtnValueItem(
    text: String,
    onClick: () -> Unit,
) {
    val vContext = LocalContext.current

    ItemContainer {
        TextButton(
            onClick = {
                vibrate(vContext)
                onClick()
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.CenterVertically).testTagAndId("PinValueItem_$text"),
                textAlign = TextAlign.Center,
                color = AppThemeParam.colors.textPrimary,
                style = AppThemeParam.typography.largeTitle,
            )
        }
    }
}

/**
 * A fixed 68dp square shared by every key; PinBlock also uses it empty as a placeholder, so the
 * bottom row keeps three columns.
 */
@Composable
private fun ItemContainer(
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = Modifier.size(68.dp),
    ) {
        content()
    }
}

/**
 * Declared on BoxScope because its column aligns itself to BottomCenter, so it has to be called
 * inside a Box.
 */
@Composable
fun BoxScope.PinBlock(
    uiState: PinBlockUiState,
) {
    val vContext = LocalContext.current
    // LTR is forced so that 1-2-3 reads left to right and backspace stays on the right, whatever
    // the locale's direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer and the one under the cells split the spare height equally, and
            // each keeps at least 80dp on short screens.
            Spacer(Modifier.weight(1f).defaultMinSize(minHeight = 80.dp))

            // Shows the four cells in a fixed order, from pinValue1UiState to pinValue4UiState.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top,
            ) {
                PinValueItem(
                    state = uiState.pinValue1UiState,
                )

                PinValueItem(
                    state = uiState.pinValue2UiState,
                )

                PinValueItem(
                    state = uiState.pinValue3UiState,
                )

                PinValueItem(
                    state = uiState.pinValue4UiState,
                )
            }

            Spacer(Modifier.weight(1f).defaultMinSize(minHeight = 80.dp))

            // The keypad is capped at 450dp, and its weighted spacers spread whatever height it
            // gets evenly between the rows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 450.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                val numbers = (1..9).map { it.toString() }
                // chunked(3) turns "1".."9" into the rows [1,2,3], [4,5,6] and [7,8,9], with a
                // weighted spacer before each row.
                numbers.chunked(3).forEach { chunked ->
                    Spacer(Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(40.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each key passes its own digit and the Context to onClickPinItem, so the
                        // caller decides how the digit is added to the PIN.
                        chunked.forEach { x ->
                            BtnValueItem(x) { uiState.onClickPinItem(x, vContext) }
                        }
                    }
                }
                Spacer(Modifier.weight(1f))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(40.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top,
                ) {
                    // When the fingerprint key is hidden, an empty ItemContainer takes its slot so
                    // that 0 stays under 8 and backspace stays under 9.
                    if (uiState.isBtnFingerPrintBtnVisible) {
                        BtnIconItem(R.drawable.ic_ds_shape, uiState.onClickFingerPrint)
                    } else {
                        ItemContainer {}
                    }
                    BtnValueItem("0") { uiState.onClickPinItem("0", vContext) }
                    // The backspace icon calls onClickClear; what it removes is up to the caller.
                    BtnIconItem(R.drawable.ic_backspace, uiState.onClickClear)
                }
                Spacer(Modifier.weight(1f))

                // The exit button sits centred below the keypad and has no vibration, unlike the
                // keys.
                TextButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    onClick = uiState.onClickExit,
                    content = ComposableSingletonsPinBlock.renderExitButton,
                )
            }
        }
    }
}

/**
 * Renders the ru and fa locales and a small and a large screen, with one cell in each of the four
 * states.
 */
@Composable
@Preview(name = "ru", group = "RegistrationScreen", locale = "ru")
@Preview(name = "fa", group = "RegistrationScreen", locale = "fa")
@Preview(name = "small ru", group = "RegistrationScreen", locale = "ru", widthDp = 360, heightDp = 690)
@Preview(name = "large ru", group = "RegistrationScreen", locale = "ru", widthDp = 600, heightDp = 1200)
fun PinBlockPreview() {
    AppTheme {
        Box {
            PinBlock(
                uiState = PinBlockUiState(
                    isPinError = false,
                    currentPinEntered = "",
                    pinValue1UiState = PinValueUiState.EMPTY,
                    pinValue2UiState = PinValueUiState.FILL,
                    pinValue3UiState = PinValueUiState.ERROR,
                    pinValue4UiState = PinValueUiState.SUCCESS,
                    isBtnFingerPrintBtnVisible = true,
                    onClickClear = {},
                    onClickFingerPrint = {},
                    onClickPinItem = { _, _ -> },
                    onClickExit = {},
                ),
            )
        }
    }
}

/**
 * One PIN cell: a 56dp rounded tile with a centred dot whose size and colour show the state. The
 * local flag vIsError drives the shake. Its target goes to 10px, and a repeatable of three 50ms
 * reversed passes runs 0→10→0→10. The finished listener then clears the flag, and the same spec
 * runs back 10→0→10→0, which ends at rest after about 300ms.
 */
@Composable
private fun PinValueItem(
    state: PinValueUiState,
) {
    val vIsError = remember { mutableStateOf(false) }
    // Shakes the cell horizontally while an error is shown
    val vOffsetAnimation by animateIntOffsetAsState(
        targetValue = if (vIsError.value) {
            IntOffset(10, 0)
        } else {
            IntOffset(0, 0)
        },
        animationSpec = repeatable(
            iterations = 3,
            animation = tween(durationMillis = 50, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        finishedListener = {
            vIsError.value = false
        },
    )

    // Keyed on state, so the shake starts when the state changes to ERROR; a cell that stays ERROR
    // through recompositions does not shake again.
    LaunchedEffect(state) {
        if (state == PinValueUiState.ERROR) vIsError.value = true
    }

    // The offset is applied in pixels through the lambda form, and clipToBounds clips drawing to
    // the box's bounds.
    Box(
        modifier = Modifier
            .offset { vOffsetAnimation }
            .clipToBounds(),
    ) {
        Surface(
            modifier = Modifier.size(56.dp),
            shape = RoundedCornerShape(10.dp),
            color = AppThemeParam.colors.transparentGray10,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // An empty cell shows a small 8dp dot, and the other states share the 16dp size
                // and differ only by colour.
                val vSize: Dp = when (state) {
                    PinValueUiState.EMPTY -> 8.dp
                    PinValueUiState.FILL -> 16.dp
                    PinValueUiState.ERROR -> 16.dp
                    PinValueUiState.SUCCESS -> 16.dp
                }

                val vColor: Color = when (state) {
                    PinValueUiState.EMPTY -> AppThemeParam.colors.iconsSecondary
                    PinValueUiState.FILL -> AppThemeParam.colors.absoluteBranded
                    PinValueUiState.ERROR -> AppThemeParam.colors.accentNegative
                    PinValueUiState.SUCCESS -> AppThemeParam.colors.accentPositive
                }
                // The 10dp corner radius is more than half of either dot size, and Compose scales
                // corners down to fit, so the dot draws as a circle.
                Surface(
                    modifier = Modifier
                        .size(vSize)
                        .align(Alignment.Center),
                    shape = RoundedCornerShape(10.dp),
                    color = vColor,
                ) {}
            }
        }
    }
}

/**
 * Fires a 50ms vibration through the system Vibrator service; the keys call it before their
 * callbacks, so every key press gives feedback.
 */
private fun vibrate(context: Context) =
    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
        .vibrate(50)
