/*
 * Drives the acard global props form with two interactors. PmAddAcardPropsInteractor holds the
 * card data, loading state and field checks. PaymentMethodsInteractor receives the initial data
 * and selected type and exposes the shared validation flag.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_global_props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddAcardPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardGlobal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AcardGlobalPropsVM : ViewModel() {
    private val interactor = PmAddAcardPropsInteractor()
    private val paymentMethodInteractor = PaymentMethodsInteractor()

    val paymentAcard: Flow<PaymentAcardGlobal?>
        get() = interactor.paymentAcardGlobal

    val isLoadingAddAcard: Flow<Boolean>
        get() = interactor.isLoadingAddAcard()

    /**
     * Initial data goes to the payment-methods interactor, while later edits go to the props
     * interactor.
     */
    fun initPaymentAcardGlobal(paymentAcardGlobal: PaymentAcardGlobal) {
        paymentMethodInteractor.initPaymentAcardGlobal(paymentAcardGlobal)
    }

    fun updatePaymentAcardGlobal(attr: PaymentAcardGlobal.Data.AcardGlobal) =
        interactor.updatePaymentAcardGlobal(attr)

    /**
     * Runs inside viewModelScope, so it is cancelled with the view model; returns the Job.
     */
    fun checkValidation() = viewModelScope.launch {
        interactor.checkIsValidationAcardGlobal()
    }

    fun checkFullName(fullName: String): Boolean =
        interactor.checkFullName(fullName)

    fun initSelectedPaymentType() = viewModelScope.launch {
        paymentMethodInteractor.initSelectedPaymentType()
    }

    /**
     * This flag is nullable, unlike the non-null one in AddPropsVM.
     */
    fun checkIsValidationData(): StateFlow<Boolean?> = paymentMethodInteractor.checkIsValidationData
}
