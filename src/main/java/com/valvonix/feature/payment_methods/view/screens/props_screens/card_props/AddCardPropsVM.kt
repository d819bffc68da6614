/*
 * Thin view model over two interactors: field checks, the validation flag, the current card and
 * card edits go to PmAddCardPropsInteractor, while seeding a card and loading the selected payment
 * type go to PaymentMethodsInteractor. Calls that return a Job are launched in viewModelScope.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.card_props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddCardPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddCardPropsVM : ViewModel() {
    private val interactor = PmAddCardPropsInteractor()
    private val paymentMethodsInteractor = PaymentMethodsInteractor()

    fun checkCardExpired(text: String): Boolean = interactor.checkCardExpired(text)
    fun checkCardHolder(cardHolder: String): Boolean = interactor.checkCardHolder(cardHolder)
    fun checkCardNumber(text: String): Boolean = interactor.checkCardNumber(text)
    fun checkIsValidationData(): StateFlow<Boolean> = interactor.checkIsValidationData

    /**
     * Returns as soon as the coroutine is launched; the Job only tracks completion and carries no
     * validation result.
     */
    fun checkValidation(): Job = viewModelScope.launch {
        interactor.checkIsValidationData()
    }

    /**
     * Custom getter, so each read goes to the interactor instead of a value stored here.
     */
    val paymentCard: StateFlow<PaymentCard?> get() = interactor.paymentCard
    /**
     * Writes to paymentMethodsInteractor, not to the interactor that backs paymentCard.
     */
    fun initPaymentCard(paymentCard: PaymentCard) {
        paymentMethodsInteractor.initPaymentCard(paymentCard)
    }

    fun initSelectedPaymentCard(): Job = viewModelScope.launch {
        paymentMethodsInteractor.initSelectedPaymentType()
    }

    /**
     * Goes to the same interactor that exposes paymentCard.
     */
    fun updatePaymentCard(attr: PaymentCard.Data.Card) {
        interactor.updatePaymentCard(attr)
    }
}
