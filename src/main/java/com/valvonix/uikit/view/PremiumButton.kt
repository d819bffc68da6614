/*
 * Draws a full-width premium button: a Material 3 outlined button with its container, border and
 * padding made transparent or zero, so an inner box can paint a diagonal two-colour gradient edge
 * to edge behind centred text.
 */
package com.valvonix.uikit.view

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.theme.appButton
import com.valvonix.uikit.theme.mainWhite
import com.valvonix.uikit.theme.premium1
import com.valvonix.uikit.theme.premium2
import com.valvonix.uikit.utils.testTagAndId

/**
 * Only the text is required. The colour tints the label alone, and enabled goes straight to the
 * button, so the gradient is drawn whether or not it is enabled.
 */
@Composable
fun PremiumButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = mainWhite,
    onClick: () -> Unit = {},
    enabled: Boolean = true
) {
    // Compose resolves infinite offsets to the drawing area's size, so the gradient runs from the
    // bottom-left corner (premium2) to the top-right corner (premium1) at any button size.
    val brush = Brush.linearGradient(
        colors = listOf(
            premium2,
            premium1
        ),
        start = Offset(0f, Float.POSITIVE_INFINITY),
        end = Offset(Float.POSITIVE_INFINITY, 0f),
        tileMode = TileMode.Clamp
    )

    // Zero content padding plus the box's fillMaxSize let the gradient cover the whole 53dp-high
    // button, not an inset area. The caller's modifier comes before the fixed height and width.
    OutlinedButton(
        onClick = { onClick.invoke() },
        modifier = modifier
            .height(53.dp)
            .fillMaxWidth()
            .testTagAndId("PremiumButton"),
        enabled = enabled,
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(0.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
        ),
        border = BorderStroke(0.dp, Color.Transparent),
        content = {
            Box(
                modifier = Modifier
                    .background(brush)
                    .fillMaxSize(),
                content = {
                    Text(
                        text = text,
                        style = appButton,
                        color = color
                    )
                },
                contentAlignment = Alignment.Center
            )
        }
    )
}

@Preview
@Composable
fun Test() {
    PremiumButton(
        text = "Text"
    )
}
