/*
 * Exposes the selected payment method as a Flow, forwarding each read to the
 * PaymentMethodsInteractor instance that each view model creates for itself.
 */
package com.valvonix.feature.payment_methods.view.components.status

import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import kotlinx.coroutines.flow.Flow

class PaymentMethodStatusVM {
    private val paymentMethodsInteractor = PaymentMethodsInteractor()

    val selectedPaymentMethod: Flow<PaymentMethod?>
        get() = paymentMethodsInteractor.selectedPaymentMethod
}
