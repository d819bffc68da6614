/*
 * Draws a rounded badge in the branded accent color. It is either a 16 dp bubble holding a number
 * or an 8 dp dot when no number is set. A disabled state halves the alpha of both the background
 * and the text. The skeleton flag is handed to placeholder ahead of the clip and background. Three
 * previews render sample states under the app theme.
 */
package com.valvonix.uikit.design_system.view.counter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 *   Компонент, отображающий счётчик, например, в качестве бейджа на иконки
 *
 *   > 999: 999+
 */
@Composable
fun Counter(uiState: CounterUiState) {
    // Returning before the Box means a hidden counter takes up no layout space at all.
    if (!uiState.isVisible) return

    // The 10 dp radius is more than half of either the 16 dp or the 8 dp height, so the badge ends
    // are drawn fully round.
    Box(
        modifier = uiState.modifier.placeholder(uiState.isSkeleton).clip(RoundedCornerShape(10.dp)).background(
            color = AppThemeParam.colors.accentBranded.copy(
                alpha = if (uiState.enabled) 1f else 0.5f,
            ),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        if (uiState.counter != null) {
            // This empty 16 dp box sets the minimum size, and the centered text with its 4.5 dp
            // side padding can widen the badge for values of several digits.
            Box(modifier = Modifier.size(16.dp))
            Text(
                text = "${if (uiState.counter > 999) "999+" else uiState.counter}",
                modifier = Modifier.align(Alignment.Center).height(16.dp).padding(horizontal = 4.5.dp)
                    .testTagAndId("Counter.Text"),
                color = AppThemeParam.colors.textInverted.copy(
                    alpha = if (uiState.enabled) 1f else 0.5f,
                ),
                style = AppThemeParam.typography.caption2,
                textAlign = TextAlign.Center,
            )
        } else {
            // Without a number the badge shrinks to a plain 8 dp dot.
            Box(modifier = Modifier.size(8.dp))
        }
    }
}

/**
 * Each preview renders one sample state inside AppTheme with the ru locale.
 */
@Preview(name = "ru", group = "Counter", locale = "ru")
@Composable
private fun testCounter() {
    AppTheme {
        Counter(testCounterEmpty)
    }
}

@Preview(name = "ru", group = "Counter", locale = "ru")
@Composable
private fun testCounter2() {
    AppTheme {
        Counter(testCounterOne)
    }
}

@Preview(name = "ru", group = "Counter", locale = "ru")
@Composable
private fun testCounter3() {
    AppTheme {
        Counter(testCounterThree)
    }
}
