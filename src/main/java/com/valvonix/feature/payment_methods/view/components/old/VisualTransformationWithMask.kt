/*
 * Formats raw input for display by placing each character into the next placeholder slot of the
 * mask and inserting the mask's literal characters in between. Cursor positions are translated by
 * SpaceOffsetMapper over the same mask.
 */
package com.valvonix.feature.payment_methods.view.components.old

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import kotlin.text.take
import kotlin.text.indexOf

class VisualTransformationWithMask(
    val mask: String,
    val maskNumber: Char
) : VisualTransformation {
    /**
     * Input beyond this many characters is dropped. For mask "#### ####" with '#', it is 8, so
     * "123456" shows as "1234 56".
     */
    private val maxLength = mask.count { it == maskNumber }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisualTransformationWithMask) return false

        if (mask != other.mask) return false
        if (maskNumber != other.maskNumber) return false

        return true
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val textToFormat =
            if (text.length > maxLength) text.take(maxLength) else text

        val annotatedString = buildAnnotatedString {
            var maskIndex = 0
            textToFormat.forEachIndexed { _, c ->
                while (maskIndex < mask.length && mask[maskIndex] != maskNumber) {
                    val nextDigitIndex = mask.indexOf(maskNumber, maskIndex)
                    append(mask.substring(maskIndex, nextDigitIndex))
                    maskIndex = nextDigitIndex
                }
                if (maskIndex < mask.length) {
                    append(c)
                    maskIndex++
                }
            }
        }

        return TransformedText(
            text = annotatedString,
            offsetMapping = SpaceOffsetMapper(mask, maskNumber)
        )
    }
    /**
     * Hashes only mask, which still agrees with equals because equal instances always share the
     * same mask.
     */
    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
