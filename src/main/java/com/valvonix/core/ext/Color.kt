/*
 * Formats Compose colors as uppercase hex strings, either plain, with alpha in front, or with
 * alpha as a percentage.
 */
package com.valvonix.core.ext

import androidx.compose.ui.graphics.Color

import java.util.Locale

import kotlin.math.roundToInt

// Convert Color to #XXXXXX
fun Color.toHexCode(): String = String.format(Locale.ROOT,
    "#%02X%02X%02X", (red*255).toInt(), (green*255).toInt(), (blue*255).toInt())

/**
 * Alpha comes first, giving #AARRGGBB.
 */
fun Color.toHexCodeWithAlpha(): String = String.format(Locale.ROOT,
    "#%02X%02X%02X%02X", (alpha*255).toInt(), (red*255).toInt(), (green*255).toInt(), (blue*255).toInt())

fun Color.toHexCodeWithAlphaPercent(): String {
    // Opaque: 255/2.56≈99.6 rounds to 100, so only #RRGGBB is returned; alpha 0.5 gives
    // 127/2.56≈49.6, appending " 50% (#7F…)".
    val percentAlpha = ((alpha * 255).toInt() / 2.56).roundToInt()
    return toHexCode() + if (percentAlpha < 100) {
        " $percentAlpha% (${toHexCodeWithAlpha()})"
    } else ""
}
