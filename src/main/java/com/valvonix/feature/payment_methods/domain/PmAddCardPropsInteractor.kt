/*
 * Keeps a card draft in PaymentMethodLocalRepository's shared state. Each keystroke-level update
 * goes through a format filter before it is stored. A long-running collector turns every stored
 * draft into the shared validity flag, which is also used for bank drafts. Create and edit send
 * the current draft through PaymentMethodsRepository, and its state flows report Loading.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentCard.Companion.map
import androidx.annotation.WorkerThread
import com.valvonix.feature.payment_methods.domain.model.PaymentCard
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

class PmAddCardPropsInteractor {

    private val repo = PaymentMethodsRepository()
    private val localRepository = PaymentMethodLocalRepository()

    fun getStateLoading() = combine(stateCreateCard(), stateEditPaymentMethods()) { createPaymentMethodsState, editPaymentMethodsState ->
        createPaymentMethodsState is Result.Loading
                || editPaymentMethodsState is Result.Loading
    }

    val paymentCard get() = PaymentMethodLocalRepository.paymentCard
    /**
     * checkIsValidationData is the same companion flag the bank interactor writes.
     */
    val selectedTypeInstruction get() = PaymentMethodLocalRepository.selectedCardInstruction
    val checkIsValidationData get() = PaymentMethodLocalRepository.checkIsValidationData


    /**
     * Accepts partial input so fields can be typed step by step: up to 19 digits for the number,
     * up to 4 for expiry, and a name that is blank or starts with a letter. For example, "12a" as
     * a number drops the whole update and keeps the previous draft.
     */
    fun updatePaymentCard(paymentCard: PaymentCard.Data.Card) {
        val isValidNumber = paymentCard.number.matches(Regex("\\d{0,19}"))
        val isValidExpired = paymentCard.expirationDate.matches(Regex("\\d{0,4}"))
        val isValidName = if (paymentCard.cardholderFullName.isBlank()) {
            true
        } else {
            paymentCard.cardholderFullName.matches(Regex("^[a-zA-Z][a-zA-Z- ]*\$"))
        }
        if (isValidNumber && isValidExpired && isValidName) {
            localRepository.updatePaymentCard(paymentCard)
        }
    }

    /**
     * States
     * */
    fun stateCreateCard() = PaymentMethodsRepository.stateAddPaymentMethods
    fun stateEditPaymentMethods() = PaymentMethodsRepository.stateEditPaymentMethods

    /**
     * API Calls
     * */

    suspend fun createCard() {
        // Reads the current value directly; null means no request.
        val card = PaymentMethodLocalRepository.paymentCard.value ?: return
        repo.createCard(card.map())
    }

    suspend fun editCard() {
        val card = PaymentMethodLocalRepository.paymentCard.value ?: return
        repo.editCard(card.data.id, card.map())
    }

    @WorkerThread
    suspend fun clearStateAddPaymentMethods() {
        repo.clearStateAddPaymentMethods()
    }

    suspend fun checkIsValidationData() {
        // Every stored draft rewrites the flag, and this call does not return while the draft flow
        // keeps emitting.
        paymentCard.filterNotNull().collect {
            localRepository.updateCheckIsValidationData(
                checkCardNumber(it.data.attributes.number)
                        && checkCardExpired(it.data.attributes.expirationDate)
                        && checkCardHolder(it.data.attributes.cardholderFullName)
            )
        }
    }


    fun checkCardNumber(text: String): Boolean {
        // The whole text must be 16 to 19 digits, so 15 digits fail.
        return Regex("\\d{16,19}").matches(text)
    }

    fun checkCardExpired(text: String): Boolean {
        // The first two digits are the month
        val month = text.take(2).toIntOrNull() ?: -1
        // Given "0925", month 9 and length 4 pass. "1325" fails on month 13, and "ab25" fails
        // because non-digits give -1. The year is never compared with a date.
        return text.length == 4 && month in 1..12
    }

    fun checkCardHolder(nameHolder: String): Boolean {
        val nameHolderWithoutSpace = nameHolder.trim()
        val parsedHolderName = nameHolderWithoutSpace.split(" ")
        // Splits on single spaces after trimming the ends: "Ann Lee" passes, while "Ann" gives one
        // part and fails.
        return parsedHolderName.size >= 2
    }

}
