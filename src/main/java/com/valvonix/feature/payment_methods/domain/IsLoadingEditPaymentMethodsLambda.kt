/*
 * Reports whether the edit payment method screen is busy by checking four nullable results and
 * returning true if any of them equals Result.Loading.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.payment_methods.domain.model.Result

internal class IsLoadingEditPaymentMethodsLambda {
    suspend operator fun invoke(
        getPaymentMethodResult: Result<PaymentMethodsResponse.PaymentMethod>?,
        copyImagesResult: Result<String>?,
        editPaymentMethodResult: Result<Unit>?,
        getImagesResult: Result<List<PaymentMethodImagesResponse.Data.Images>>?
    ): Boolean {

        // The equality check means a null result, meaning that call has not produced a state yet,
        // compares as false.
        val getPaymentMethodLoading = getPaymentMethodResult == Result.Loading
        val copyImagesLoading = copyImagesResult == Result.Loading
        val editPaymentLoading = editPaymentMethodResult == Result.Loading
        val getImagesLoading = getImagesResult == Result.Loading


        // One loading call is enough to make the flag true; for example, only copyImages loading
        // still gives true.
        return getPaymentMethodLoading ||
                copyImagesLoading ||
                editPaymentLoading ||
                getImagesLoading
    }
}
