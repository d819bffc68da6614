/*
 * Decides whether the next button is enabled: only when nothing is loading, at least one image
 * exists, and no image is loading or failed.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.ImageState
import kotlin.Pair

internal class IsLoadingButtonNextEnableLambda {
    suspend operator fun invoke(isLoading: Boolean, mutableImages: List<Pair<ByteArray, ImageState>>): Boolean {

        // True only when no image is LOADING or failed; a list with one LOADING entry gives false.
        val isSomeImageError = mutableImages.none { it.second.isErrorUpload() || it.second == ImageState.LOADING }

        return if (!isLoading && mutableImages.isNotEmpty()) {
            isSomeImageError
        } else false

    }
}
