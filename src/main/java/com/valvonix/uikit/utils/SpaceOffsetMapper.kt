package com.valvonix.uikit.utils

import androidx.compose.ui.text.input.OffsetMapping

// Maps cursor offsets between the raw digits and the text with mask separators inserted.
class SpaceOffsetMapper(
    val mask: String,
    val numberChar: Char
) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int {
        // Input past the mask's placeholders is not shown, so the offset stops at their count.
        val digits = minOf(offset, mask.count { it == numberChar })
        var noneDigitCount = 0
        var i = 0
        // The bound grows with each separator passed. With mask "### ###", offset 4 maps to 5.
        while (i < digits + noneDigitCount) {
            if (mask[i++] != numberChar) noneDigitCount++
        }
        return digits + noneDigitCount
    }

    /**
     * Subtracts the separators among the first offset mask characters. With mask "### ###", offset
     * 5 maps to 4.
     */
    override fun transformedToOriginal(offset: Int): Int =
        offset - (mask.take(offset).count { it != numberChar })
}
