/*
 * Renders a full-screen loading overlay from a StatusBlockUiState.Load, or nothing at all when
 * withLoader is false. The overlay is a semi-transparent gray layer that swallows taps, with a
 * spinner and an optional caption centered on it. The preview wraps it in AppTheme, because the
 * colors and typography are read from AppThemeParam.
 */
package com.valvonix.uikit.design_system.view.status_block

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun LoadStatusBlock(
    uiState: StatusBlockUiState.Load,
) {
    // When withLoader is false nothing is composed, not even an empty Box, so the content
    // underneath stays reachable by touch.
    if (uiState.withLoader) {
        Box(
            Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.transparentGray30)
                // Intercepts touches so the content underneath stays inactive while loading
                .pointerInput(
                    key1 = Unit,
                    block = { detectTapGestures { } },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The column's own align(Center) overrides the Box's TopStart contentAlignment, so the
            // spinner and caption sit in the middle of the overlay.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The column is Start-aligned, but each child centers itself horizontally, so a
                // caption wider than the 40dp spinner still leaves the spinner centered above it.
                CircularProgressIndicator(
                    modifier = Modifier
                        .width(40.dp)
                        .align(Alignment.CenterHorizontally),
                    color = AppThemeParam.colors.iconsInverted,
                    strokeWidth = 4.dp,
                )

                // A null or empty text shows no text at all. This check is what makes the `!!`
                // below safe.
                if (uiState.textLoader.isNullOrEmpty().not()) {
                    // The text and spinner use the inverted palette and are drawn on the gray
                    // overlay.
                    Text(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .testTagAndId("LoadStatusBlock.Text.Title"),
                        text = uiState.textLoader!!,
                        color = AppThemeParam.colors.textInverted,
                        style = AppThemeParam.typography.title2SemiBold
                    )
                }
            }
        }
    }
}

/**
 * The previews cover the ru and fa locales, and fa lays out right-to-left. They also cover two
 * widths, 360dp and 600dp.
 */
@Preview(group = "LoadStatusBlock", locale = "ru", name = "ru")
@Preview(group = "LoadStatusBlock", locale = "fa", name = "fa")
@Preview(group = "LoadStatusBlock", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "LoadStatusBlock", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun testLoadStatusBlock() {
    AppTheme {
        // withLoader must be true here, or the preview renders empty.
        LoadStatusBlock(
            uiState = StatusBlockUiState.Load(
                withLoader = true,
                textLoader = "Title",
            )
        )
    }
}
