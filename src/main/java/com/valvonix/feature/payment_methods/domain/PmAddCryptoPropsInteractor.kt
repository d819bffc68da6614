/*
 * Holds the create and edit flow for a crypto payment method: it exposes the repositories' state
 * flows, validates the locally held crypto draft and sends it to the server. The loading flag is
 * true while either the create or the edit request is loading. Drafts reach the local repository
 * only through updatePaymentCrypto's character check. createCrypto and editCrypto both read the
 * current draft before sending it.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto.Data.Crypto.Companion.map
import androidx.annotation.WorkerThread

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto
import com.valvonix.feature.payment_methods.domain.model.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class PmAddCryptoPropsInteractor {

    private val repo = PaymentMethodsRepository()
    private val localRepository = PaymentMethodLocalRepository()

    fun stateCreateCrypto() = PaymentMethodsRepository.stateAddPaymentMethods

    fun stateEditPaymentMethods() = PaymentMethodsRepository.stateEditPaymentMethods

    fun stateCryptoList() = PaymentMethodsRepository.stateCryptoList

    fun getPaymentCrypto() = PaymentMethodLocalRepository.paymentCrypto

    fun isLoadingAddCryptoProps(): Flow<Boolean> =
        combine(stateCreateCrypto(), stateEditPaymentMethods()) { createState, editState ->
            createState is Result.Loading || editState is Result.Loading
        }

    /**
     * Suspends while the combined flows keep emitting. Each new non-null draft or currency list
     * recomputes validity; for example, number "abc" with a currency missing from a successful
     * list stores false.
     */
    suspend fun checkIsValidationData() {
        combine(
            PaymentMethodLocalRepository.paymentCrypto.filterNotNull(),
            stateCryptoList()
        ) { crypto, currencies ->
            val isValid =
                crypto.data.attributes.number.isNotBlank() &&
                        checkCurrency(crypto.data.attributes.currency, currencies)
            localRepository.updateCheckIsValidationData(isValid)
        }.collect()
    }

    fun updatePaymentCrypto(paymentCrypto: PaymentCrypto.Data.Crypto) {
        with(paymentCrypto.number) {
            val pattern = "^[A-Za-z0-9]*$"
            // The pattern allows an empty string, so "" is stored, "ab12" is stored, and "ab-12"
            // is dropped without notice.
            if (matches(pattern.toRegex())) {
                localRepository.updatePaymentCrypto(paymentCrypto)
            }
        }
    }

    // Falls back to the current crypto list state when no list is passed
    fun checkCurrency(
        currency: String,
        currencies: Result<List<PaymentMethodCryptoListResponse.Crypto>>? = null
    ): Boolean {
        // A state that is not Success, such as loading or error, gives an empty list, so every
        // currency fails.
        val success = (currencies ?: stateCryptoList().value) as? Result.Success
        val list = success?.data ?: emptyList()
        return list.any { it.name == currency }
    }

    @WorkerThread
    suspend fun clearStateAddPaymentMethods() {
        repo.clearStateAddPaymentMethods()
    }

    suspend fun createCrypto() {
        // Sends nothing when the draft flow gives null or ends empty.
        getPaymentCrypto().firstOrNull()?.let { crypto ->
            repo.createCrypto(crypto.map())
        }
    }

    suspend fun editCrypto() {
        getPaymentCrypto().firstOrNull()?.let { crypto ->
            repo.editCrypto(
                crypto.data.id,
                crypto.map()
            )
        }
    }
}
