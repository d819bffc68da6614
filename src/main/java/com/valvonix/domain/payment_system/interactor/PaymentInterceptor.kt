/*
 * Forwards payment results to PaymentRepository and exposes its shared flow, so every instance
 * sees the same results.
 */
package com.valvonix.domain.payment_system.interactor

import kotlinx.coroutines.flow.SharedFlow

class PaymentInterceptor {
    private val paymentRepository: PaymentRepository = PaymentRepository()

    fun loadPaymentResult(): SharedFlow<Boolean?> {
        return PaymentRepository.paymentResult
    }

    suspend fun setPaymentResult(isSuccess: Boolean?) {
        paymentRepository.setPaymentResult(isSuccess)
    }
}
