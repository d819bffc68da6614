/*
 * Holds a bank-account draft in state shared through PaymentMethodLocalRepository's companion,
 * checks it against the loaded bank list, and sends create or edit requests through
 * PaymentMethodsRepository. Request progress and the bank list come back as companion-level state
 * flows, so every instance observes the same values. The name check passes only after loadBankList
 * has produced a Result.Success list. checkIsValidationData must run in its own coroutine, since
 * it keeps collecting.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentBank.Data.Bank.Companion.map
import androidx.annotation.WorkerThread
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentBank
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class PmAddBankPropsInteractor {

    private val repo = PaymentMethodsRepository()
    private val localRepository = PaymentMethodLocalRepository()

    /**
     * Emits true while either the create or the edit request is Loading; combine emits only after
     * both flows have a value.
     */
    fun isLoadingAddBankProps() =
        combine(stateCreateBank(), stateEditPaymentMethods()) { createPaymentMethodsState, editPaymentMethodsState ->
            createPaymentMethodsState is Result.Loading
                    || editPaymentMethodsState is Result.Loading
        }

    /**
     * The getters read companion state, so edits made through one instance are visible to all.
     */
    val paymentBank get() = PaymentMethodLocalRepository.paymentBank
    val checkIsValidationData get() = PaymentMethodLocalRepository.checkIsValidationData

    fun updatePaymentBank(paymentBank: PaymentBank.Data.Bank) {
        localRepository.updatePaymentBank(paymentBank)
    }

    /**
     * States
     * */
    fun stateBankList() = PaymentMethodsRepository.stateBankList
    fun stateCreateBank() = PaymentMethodsRepository.stateAddPaymentMethods
    fun stateEditPaymentMethods() = PaymentMethodsRepository.stateEditPaymentMethods

    /**
     * API Calls
     * */


    suspend fun createBank() {
        // A null draft skips the request.
        val bank = paymentBank.firstOrNull() ?: return
        repo.createBank(bank.map())
    }

    suspend fun editBank() {
        val bank = paymentBank.firstOrNull() ?: return
        // Editing addresses the server record by the draft's own id.
        repo.editBank(bank.data.id, bank.map())
    }

    @WorkerThread
    suspend fun clearStateAddPaymentMethods() {
        repo.clearStateAddPaymentMethods()
    }

    @WorkerThread
    suspend fun loadBankList() {
        repo.loadBankList()
    }

    suspend fun checkIsValidationData() {
        // The flag is recomputed whenever the draft or the bank list changes, and collect keeps
        // suspending for as long as those upstream flows run.
        paymentBank.filterNotNull()
            .combine(stateBankList()) { bank, bankList ->
                localRepository.updateCheckIsValidationData(
                    checkBankNumber(bank.data.attributes.number)
                            && checkBankName(
                        bank.data.attributes.name,
                        bankList
                    )
                            && checkCity(bank.data.attributes.city)
                )
            }
            .collect()
    }


    fun checkBankName(
        name: String,
        banks: Result<List<PaymentMethodBankListResponse.Bank>>? = null
    ): Boolean {
        // With no list passed, it reads the current bank-list state. For example, "Acme" passes
        // only if a Success list holds a bank named exactly "Acme"; Loading or any non-Success
        // result gives false.
        val list = banks ?: stateBankList().value
        return (list as? Result.Success)?.data?.map { it.name }?.any { name == it } ?: false
    }

    fun checkBankNumber(number: String): Boolean {
        // Blank means empty or whitespace only.
        return number.isNotBlank()
    }

    fun checkCity(city: String): Boolean {
        return city.isNotBlank()
    }

}
