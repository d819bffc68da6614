/*
 * Backs the acard_me props screens by passing field checks, edits and setup calls on to two
 * interactors that it creates itself. The screen sets up the data first, with initPaymentAcardME
 * for a new method or initSelectedPaymentType for an existing one, and then calls checkValidation.
 * Work started through viewModelScope returns its Job to the caller.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.acard_me_props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddAcardPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentAcardME

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AcardMePropsVM : ViewModel() {

    private val interactor = PmAddAcardPropsInteractor()
    private val paymentMethodInteractor = PaymentMethodsInteractor()

    /**
     * A getter, so every read takes paymentAcardMe again instead of reusing one Flow.
     */
    val paymentAcardME: Flow<PaymentAcardME?> get() = interactor.paymentAcardMe

    /**
     * The validation flag comes from paymentMethodInteractor, but checkValidation runs on the
     * other interactor.
     */
    fun checkIsValidationData(): StateFlow<Boolean> = paymentMethodInteractor.checkIsValidationData
    fun checkValidation(): Job = viewModelScope.launch { interactor.checkIsValidationAcardME() }

    /**
     * Each field check hands its single string to the interactor and returns the interactor's
     * result unchanged.
     */
    fun checkNationalNumberID(number: String) = interactor.checkNationalNumberID(number)
    fun checkCardNumber(cardNumber: String) = interactor.checkCardNumber(cardNumber)
    fun checkBankName(bankName: String) = interactor.checkBankName(bankName)
    fun checkBankAccountNumber(bankAccountNumber: String) =
        interactor.checkBankAccountNumber(bankAccountNumber)

    fun updatePaymentAcardME(attr: PaymentAcardME.Data.AcardME) {
        interactor.updatePaymentAcardMe(attr)
    }

    // -- Add Payment Method --
    fun initPaymentAcardME(paymentAcardME: PaymentAcardME) {
        paymentMethodInteractor.initPaymentAcardME(paymentAcardME)
    }

    // -- Edit Payment Method --
    fun initSelectedPaymentType(): Job = viewModelScope.launch {
        paymentMethodInteractor.initSelectedPaymentType()
    }

}
