/*
 * Decides whether the image given at construction may be removed, comparing byte arrays by content
 * rather than by reference.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.ImageState

internal class CanRemoveImageLambda(
    private val imageBytes: ByteArray,
) {

    operator fun invoke(
        isInProgress: Boolean,
        images: List<Pair<ByteArray, ImageState>>,
    ): Boolean {
        return !isInProgress
                && images.isNotEmpty()
                && images.find { it.first.contentEquals(imageBytes) }?.second != ImageState.LOADING
    }

}
