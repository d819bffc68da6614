/*
 * Formats a Compose Color as uppercase hex text: plain RGB, alpha-first ARGB, or RGB with a
 * rounded alpha percentage.
 */
package com.valvonix.core.util

import androidx.compose.ui.graphics.Color
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Channels are truncated, not rounded, so 0.5 × 255 = 127.5 becomes 7F.
 */
fun Color.toHexCode(): String {
    return String.format(
        Locale.ROOT,
        "#%02X%02X%02X",
        (red * 255).toInt(),
        (green * 255).toInt(),
        (blue * 255).toInt(),
    )
}

fun Color.toHexCodeWithAlpha(): String {
    return String.format(
        Locale.ROOT,
        "#%02X%02X%02X%02X",
        (alpha * 255).toInt(),
        (red * 255).toInt(),
        (green * 255).toInt(),
        (blue * 255).toInt(),
    )
}

fun Color.toHexCodeWithAlphaPercent(): String {
    val alphaChannel = (alpha * 255).toInt()
    // Dividing by 2.56 maps the alpha channel to a percentage: 255 / 2.56 = 99.6 rounds to 100,
    // and 128 gives 50.
    val alphaPercentRounded = (alphaChannel / 2.56).roundToInt()
    // A fully opaque color gives only the RGB code; alpha 128 gives "#RRGGBB 50% (#80RRGGBB)".
    val alphaPercentRoundedPercentage = if (alphaPercentRounded < 100) { " $alphaPercentRounded%" } else { "" }
    val alphaHexCodeParenthesis = if (alphaPercentRounded < 100) { " (${toHexCodeWithAlpha()})" } else { "" }
    return "${toHexCode()}$alphaPercentRoundedPercentage$alphaHexCodeParenthesis"
}
