/*
 * Exposes the interactor's two rejection-text flows, fetched again from the interactor each time a
 * property is read.
 */
package com.valvonix.feature.payment_methods.view.components.rejectedInfo

import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import kotlinx.coroutines.flow.Flow

class RejectedInfoVM {

    /**
     * Each view model builds and owns its own interactor instance.
     */
    private val paymentMethodsInteractor = PaymentMethodsInteractor()

    val rejectedTextEn: Flow<String?> get() = paymentMethodsInteractor.rejectedTextEn

    val rejectedTextFa: Flow<String?> get() = paymentMethodsInteractor.rejectedTextFa
}
