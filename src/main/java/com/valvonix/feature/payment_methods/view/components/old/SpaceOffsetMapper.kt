package com.valvonix.feature.payment_methods.view.components.old

import androidx.compose.ui.text.input.OffsetMapping
import kotlin.text.take

internal class SpaceOffsetMapper(
    val mask: String,
    val numberChar: Char
) : OffsetMapping {

    /**
     * Adjusts the transformed offset to account for non-digit characters in the mask.
     */
    override fun originalToTransformed(offset: Int): Int {
        var spaceCount = 0
        var lastTransformedIndex = 0

        var index = 0
        // The limit grows with each literal found, so the walk covers offset number slots plus the
        // literals among them; "### ###" with '#' maps 4 to 5.
        while (index < offset + spaceCount) {
            if (mask[index++] != numberChar) {
                spaceCount++
            }
        }

        lastTransformedIndex = offset + spaceCount

        return lastTransformedIndex
    }

    /**
     * Reverses the transformation back to the original offset.
     */
    override fun transformedToOriginal(offset: Int): Int {
        // The same mask maps 5 back to 4.
        return offset - mask.take(offset).count { it != numberChar }
    }
}
