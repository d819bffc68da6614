/*
 * Converts line breaks to <br> tags, and blurs a Compose element by 5.dp only when both flags are
 * true.
 */
package com.valvonix.feature.premiumanalytics.domain.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp

/**
 * CRLF is replaced first, so "a\r\nb" gives one <br>, not two.
 */
fun String.asLegacyRTF() = this
    .replace("\r\n", "<br>")
    .replace("\r", "<br>")
    .replace("\n", "<br>")

//region BLUR EXTENSION
fun Modifier.blurBlock(useBlur: Boolean, isBlocking: Boolean): Modifier =
    this then (if (useBlur && isBlocking) Modifier.blur(radius = 5.dp) else Modifier)
//endregion
