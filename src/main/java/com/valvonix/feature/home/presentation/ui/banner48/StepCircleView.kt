/*
 * Draws a numbered step indicator: a full track ring, a progress arc over it and the step text
 * centered inside. The ring and arc fill whatever size the caller's modifier gives the box, and
 * the preview shows several sizes and fill levels.
 */
package com.valvonix.feature.home.presentation.ui.banner48

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Preview(showBackground = true)
@Composable
private fun StepCirclePreview() = Row(
    modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(24.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    StepCircleView(
        modifier = Modifier.size(32.dp),
        text = "1",
        progress = 0.5f,
        strokeWidth = 2.dp
    )

    StepCircleView(
        modifier = Modifier.size(48.dp),
        text = "2",
        progress = 0.75f,
        strokeWidth = 2.dp
    )

    StepCircleView(
        modifier = Modifier.size(60.dp),
        text = "3",
        progress = 1f,
        strokeWidth = 2.dp
    )

    // With a bare Modifier the box has no fixed size, so it wraps the text and the ring is drawn
    // around the text's bounds.
    StepCircleView(
        modifier = Modifier,
        text = "1",
        progress = 0.5f,
    )
}

/**
 * The default modifier carries the 32dp size. Passing any other modifier replaces it, so the
 * caller must set the size there.
 */
@Composable
fun StepCircleView(
    modifier: Modifier = Modifier.size(32.dp),
    text: String,
    textColor: Color = AppThemeParam.colors.textPrimary,
    style: TextStyle = AppThemeParam.typography.title3,
    progress: Float,
    strokeWidth: Dp = 2.dp,
    progressColor: Color = AppThemeParam.colors.controlsPrimaryActive,
    trackColor: Color = AppThemeParam.colors.strokeSecondary
) {
    // Clamps progress to 0..1: 1.5 draws a full ring, and -0.2 draws no arc. The value is
    // recomputed only when progress changes.
    val coercedProgress = remember(progress) { progress.coerceIn(0f, 1f) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The canvas matches the box, so arcs fill its full bounds and the stroke is centered on
        // the bounds' edge.
        Canvas(modifier = Modifier.matchParentSize()) {
            val strokePx = strokeWidth.toPx()

            drawArc(
                color = trackColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = strokePx, cap = StrokeCap.Butt)
            )

            // Starts at -90°, the top, and sweeps clockwise. Progress 0.75 gives 270°, ending at
            // the left. SrcIn keeps the arc's color only where the pixels beneath it already have
            // alpha.
            drawArc(
                color = progressColor,
                startAngle = -90f,
                sweepAngle = 360f * coercedProgress,
                useCenter = false,
                style = Stroke(width = strokePx, cap = StrokeCap.Butt),
                blendMode = BlendMode.SrcIn
            )
        }

        // Drawn after the canvas, so the text sits above both rings.
        Text(
            text = text,
            modifier = Modifier,
            color = textColor,
            style = style,
        )
    }
}
