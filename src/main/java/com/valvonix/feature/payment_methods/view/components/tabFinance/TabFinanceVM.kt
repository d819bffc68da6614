/*
 * Exposes the interactor's flow of the PaymentType for a given id; each instance builds its own
 * PaymentMethodsInteractor and passes the id straight through.
 */
package com.valvonix.feature.payment_methods.view.components.tabFinance

import androidx.lifecycle.ViewModel
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import kotlinx.coroutines.flow.Flow

internal class TabFinanceVM : ViewModel() {

    private val interactor = PaymentMethodsInteractor()

    fun paymentTypes(paymentTypeId: String): Flow<PaymentType?> {
        return interactor.paymentTypes(paymentTypeId)
    }
}
