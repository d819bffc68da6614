/*
 * Renders typed digits through a phone mask, dropping input past the placeholder count and
 * supplying PhoneOffsetMapper for cursor mapping.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneVisualTransformation(
    val mask: String,
    val maskNumber: Char
) : VisualTransformation {

    private val maxLength = mask.count { it == maskNumber }

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = if (text.length > maxLength) text.take(maxLength) else text
        var index = 0
        val builder = AnnotatedString.Builder().apply {
            if (trimmed.isNotEmpty()) {
                var maskIndex = 0
                while (index < trimmed.length && maskIndex < mask.length) {
                    // Insert the run of mask literals up to the next digit placeholder
                    if (mask[maskIndex] != maskNumber) {
                        // trimmed never exceeds the placeholder count, so a placeholder remains
                        // ahead and indexOf never returns -1; e.g. mask "+# (###)", input "1234"
                        // gives "+1 (234".
                        val nextIndex = mask.indexOf(maskNumber, maskIndex)
                        append(mask.substring(maskIndex, nextIndex))
                        maskIndex = nextIndex
                    }
                    append(trimmed[index++])
                    maskIndex++
                }
            }
        }
        return TransformedText(
            text = builder.toAnnotatedString(),
            offsetMapping = PhoneOffsetMapper(mask, maskNumber)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhoneVisualTransformation) return false

        if (mask != other.mask) return false
        if (maskNumber != other.maskNumber) return false

        return true
    }

    /**
     * Hashing only mask is consistent with equals, which requires equal masks.
     */
    override fun hashCode(): Int = mask.hashCode()
}
