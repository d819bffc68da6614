/*
 * Holds the latest payment-system state in a process-wide StateFlow that stays null until the
 * first update.
 */
package com.valvonix.domain.payment_system.repository.remote

import com.valvonix.domain.user.domain.entity.Helper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object PaymentSystemStateRepository {

    private val _paymentSystemState = MutableStateFlow<Helper.StateProfileItem?>(null)
    val paymentSystemState: StateFlow<Helper.StateProfileItem?> = _paymentSystemState

    /**
     * StateFlow skips values equal to the current one, so repeating a state does not notify
     * collectors again.
     */
    suspend fun updatePaymentSystemState(paymentSystemState: Helper.StateProfileItem) {
        _paymentSystemState.emit(paymentSystemState)
    }

}
