/*
 * Publishes payment outcomes through one flow held in the companion object with a replay of one,
 * so a new collector gets the latest result at once, including null.
 */
package com.valvonix.domain.payment_system.interactor

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class PaymentRepository {
    suspend fun setPaymentResult(isSuccess: Boolean?) {
        _paymentResult.emit(isSuccess)
    }

    companion object {
        private val _paymentResult: MutableSharedFlow<Boolean?> = MutableSharedFlow(replay = 1)
        val paymentResult: SharedFlow<Boolean?> = _paymentResult
    }
}
