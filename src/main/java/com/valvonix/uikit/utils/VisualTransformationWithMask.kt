/*
 * Displays raw input through a mask, placing the mask's separator runs before each input character
 * and keeping at most one character per placeholder. The result is paired with a SpaceOffsetMapper
 * over the same mask so cursor offsets line up.
 */
package com.valvonix.uikit.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class VisualTransformationWithMask(
    val mask: String,
    val maskNumber: Char
) : VisualTransformation {

    private val maxLength = mask.count { it == maskNumber }

    override fun filter(text: AnnotatedString): TransformedText {
        // With mask "## ##", maxLength is 4, so "12345" becomes "1234" and the loop yields "12
        // 34". Separators after the last typed character are never appended.
        val trimmed = if (text.length >= maxLength) text.text.substring(0 until maxLength) else text.text

        var maskIndex = 0
        var strIdx = 0

        val builder = AnnotatedString.Builder()

        for (char in trimmed) {
            if (trimmed.isEmpty() || maskIndex >= mask.length) break
            // Copy the mask's separator run up to the next digit placeholder.
            if (mask[maskIndex] != maskNumber) {
                val strippedText =
                    mask.indexOf(
                        maskNumber,
                        maskIndex
                    ).let { mask.substring(maskIndex, it) }
                builder.append(strippedText)
                maskIndex += strippedText.length
            }

            builder.append(trimmed[strIdx++])
            maskIndex += 1
        }

        return TransformedText(
            builder.toAnnotatedString(), SpaceOffsetMapper(
                mask,
                maskNumber
            )
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisualTransformationWithMask) return false

        if (mask != other.mask) return false
        if (maskNumber != other.maskNumber) return false

        return true
    }

    /**
     * Only mask is hashed, and equal instances share a mask, so their hash codes agree.
     */
    override fun hashCode(): Int {
        return mask.hashCode()
    }

}
