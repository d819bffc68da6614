/*
 * Passes screen calls through to a PaymentMethodsInteractor that it creates itself: the
 * payment-type result and loading flows are read from it, and the selected type is stored in it.
 */
package com.valvonix.feature.payment_methods.view.screens.add_payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.feature.common.core.util.Utils.launchIO
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

class AddPaymentMethodVM : ViewModel() {
    private val interactor = PaymentMethodsInteractor()

    val statePaymentTypes: Flow<Result<List<PaymentType>>>
        get() = interactor.statePaymentTypes

    /**
     * The returned Job runs in viewModelScope, so the load is cancelled when the view model is
     * cleared.
     */
    fun getTypes(): Job = viewModelScope.launchIO { interactor.getTypes() }

    val isLoadingAddPaymentMethodsScreen: Flow<Boolean>
        get() = interactor.isLoadingAddPaymentMethodsScreen()

    fun setSelectedPaymentType(selectedPaymentType: PaymentType) {
        interactor.setSelectedPaymentType(selectedPaymentType)
    }
}
