/*
 * Holds the state of a payment-method edit screen by passing calls through to its own
 * PaymentMethodsInteractor. The getters return the interactor's values directly. editPayment and
 * the two clear calls run as coroutines started by launchIO in viewModelScope, so any still
 * running stop when the ViewModel is cleared.
 */
package com.valvonix.feature.payment_methods.view.screens.edit_payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.feature.common.core.util.Utils.launchIO
import com.valvonix.feature.payment_methods.InteractorAudit
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod

import kotlinx.coroutines.flow.Flow

@Suppress("unused")
class EditPaymentVm : ViewModel() {

    private val interactor: PaymentMethodsInteractor = PaymentMethodsInteractor()

    fun auditClickedEditPM() {
        InteractorAudit.clickedEditPM()
    }

    /**
     * Runs right away on the caller's thread, unlike editPayment, so the selection is set before
     * any later edit coroutine starts.
     */
    fun setSelectedPaymentMethod(selectedPaymentMethod: PaymentMethod) =
        this.interactor.setSelectedPaymentMethod(selectedPaymentMethod)

    fun getSelectedPaymentType() = this.interactor.paymentType
    fun getSelectedPaymentMethod(): Flow<PaymentMethod> = this.interactor.selectedPaymentMethod
    fun checkIsValidationData() = this.interactor.checkIsValidationData

    /**
     * The audit event runs only after interactor.editPayment() returns inside the same coroutine,
     * so an exception from the edit skips it. Callers get the Job but nothing here waits on it.
     */
    fun editPayment() = viewModelScope.launchIO {
        interactor.editPayment()
        InteractorAudit.eventClickedEditPayment()
    }

    fun stateEditPaymentMethods() = this.interactor.stateEditPaymentMethods

    fun isLoadingEditPaymentMethods() = this.interactor.isLoadingEditPaymentMethods()

    fun clearStateEditPaymentMethods() = viewModelScope.launchIO { interactor.clearStateEditPaymentMethods() }

    fun clearStateAddPaymentMethods() =
        viewModelScope.launchIO { interactor.clearStateAddPaymentMethods() }

}
