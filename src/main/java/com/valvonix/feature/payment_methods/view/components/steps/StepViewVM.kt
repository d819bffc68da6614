/*
 * Exposes the selected payment type as a StateFlow read from its own PaymentMethodsInteractor;
 * StepView collects it to decide whether to render.
 */
package com.valvonix.feature.payment_methods.view.components.steps

import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import kotlinx.coroutines.flow.StateFlow

class StepViewVM {
    private val interactor = PaymentMethodsInteractor()

    val selectedPaymentType: StateFlow<PaymentType?>
        get() = interactor.paymentType
}
