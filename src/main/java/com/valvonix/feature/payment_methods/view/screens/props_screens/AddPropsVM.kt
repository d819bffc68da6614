/*
 * Backs the screen for adding payment props by passing the interactor's loading, title,
 * payment-type and validation flows through to the UI. It also forwards user actions back to the
 * interactor. On creation it starts one collector that pairs each add-payment-method result with
 * the current payment type and reports it to the audit. Payment creation runs through launchIO on
 * viewModelScope and logs its click event after the interactor call returns.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodsResponse
import com.valvonix.feature.common.core.util.Utils.launchIO
import com.valvonix.feature.payment_methods.InteractorAudit
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod
import com.valvonix.feature.payment_methods.domain.model.PaymentType
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class AddPropsVM : ViewModel() {
    /**
     * Every flow and action here reads from this single instance, which is created per view model.
     */
    private val interactor = PaymentMethodsInteractor()

    /**
     * The getter calls the interactor on every access, so each read can yield a different Flow
     * object.
     */
    val isLoadingAddProps: Flow<Boolean>
        get() = interactor.isLoadingAddProps()

    val title: Flow<String>
        get() = interactor.title

    val selectedPaymentType: StateFlow<PaymentType?>
        get() = interactor.paymentType

    init {
        viewModelScope.launch {
            // combine emits only once both flows have a value, then again on each new value of
            // either, so changing the payment type re-audits the latest result.
            stateAddPaymentMethods().combine(selectedPaymentType) { a, b -> a to b }
                .collect { (stateAddPaymentMethods, paymentType) ->
                    auditSuccessAddedPm(stateAddPaymentMethods, paymentType)
                }
        }
    }

    private fun auditSuccessAddedPm(
        stateAddPaymentMethods: Result<PaymentMethodsResponse.PaymentMethod>,
        paymentType: PaymentType?,
    ) {
        // A null type or one needing verification skips auditing entirely; Result states other
        // than Error and Success are also ignored below.
        if (paymentType != null && !paymentType.verificationRequired) {
            when (stateAddPaymentMethods) {
                is Result.Error -> {
                    InteractorAudit.successAddedPm(
                        verificationRequired = false,
                        isSuccess = false,
                        error = stateAddPaymentMethods.error.message,
                    )
                }

                is Result.Success -> {
                    InteractorAudit.successAddedPm(
                        verificationRequired = false,
                        isSuccess = true,
                    )
                }

                else -> {}
            }
        }
    }

    fun auditEventAddNewPM(
        selectedPaymentType: PaymentType?,
    ) {
        InteractorAudit.eventAddNewPM(selectedPaymentType)
    }

    fun stateAddPaymentMethods() = interactor.stateAddPaymentMethods()

    /**
     * Returns the launched Job; clearing happens asynchronously, so callers cannot assume the
     * state is reset when this returns.
     */
    fun clearStateAddPaymentMethods() = viewModelScope.launchIO { interactor.clearStateAddPaymentMethods() }

    fun checkIsValidationData(): StateFlow<Boolean> = interactor.checkIsValidationData

    fun setSelectedPaymentMethod(selectedPaymentMethod: PaymentMethod) {
        interactor.setSelectedPaymentMethod(selectedPaymentMethod)
    }

    fun createPayment() = viewModelScope.launchIO {
        interactor.createPayment()

        // Logged only after createPayment completes in the same coroutine; if it throws, no click
        // event is recorded.
        InteractorAudit.eventClickedCreatePayment()
    }
}
