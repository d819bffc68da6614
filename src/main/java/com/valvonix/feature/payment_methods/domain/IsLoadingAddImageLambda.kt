/*
 * Reports whether adding an image is still busy: it returns true when any of the add, refresh or
 * fetch results is in the Loading state.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import com.valvonix.feature.payment_methods.domain.model.Result

internal class IsLoadingAddImageLambda {
    suspend operator fun invoke(
        addImageResult: Result<Unit>?,
        refreshImagesResult: Result<Boolean>?,
        getImagesResult: Result<List<PaymentMethodImagesResponse.Data.Images>>?
    ): Boolean {
        // A null result, meaning that call has not produced a state yet, gives false here.
        val addImageLoading = addImageResult is Result.Loading
        val refreshImagesLoading = refreshImagesResult is Result.Loading
        val getImagesLoading = getImagesResult is Result.Loading

        return  addImageLoading ||
                refreshImagesLoading ||
                getImagesLoading
    }
}
