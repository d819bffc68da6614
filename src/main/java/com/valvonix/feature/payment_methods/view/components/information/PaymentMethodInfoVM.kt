/*
 * Passes the selected payment method through as a flow from a PaymentMethodsInteractor that each
 * instance builds for itself.
 */
package com.valvonix.feature.payment_methods.view.components.information

import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent

class PaymentMethodInfoVM : KoinComponent {
    private val paymentMethodsInteractor = PaymentMethodsInteractor()

    /**
     * Adds no mapping or buffering to the interactor's flow.
     */
    fun getSelectedPaymentMethod(): Flow<PaymentMethod?> {
        return paymentMethodsInteractor.selectedPaymentMethod
    }
}
