/*
 * Maps cursor offsets between raw digits and masked text, where each numberChar in mask holds one
 * digit and other mask chars are inserted literals.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

import androidx.compose.ui.text.input.OffsetMapping

internal class PhoneOffsetMapper(
    val mask: String,
    val numberChar: Char
) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        var noneDigitCount = 0
        var i = 0
        while (i < offset + noneDigitCount) {
            if (mask[i++] != numberChar) noneDigitCount++
        }
        return offset + noneDigitCount
    }

    override fun transformedToOriginal(offset: Int): Int =
        offset - mask.take(offset).count { it != numberChar }
}
