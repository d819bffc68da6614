/*
 * View model behind both crypto props screens, passing calls from Compose to two interactors.
 * PmAddCryptoPropsInteractor supplies the entry, crypto list state, loading flag and currency
 * checks. PaymentMethodsInteractor loads the crypto list, receives the seeded or selected entry
 * and exposes the validation flag. Creating an instance starts the crypto list load. A screen then
 * seeds data and calls checkValidation.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.crypto_props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodCryptoListResponse
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddCryptoPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentCrypto
import com.valvonix.feature.payment_methods.domain.model.Result

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AddCryptoPropsVM : ViewModel() {

    private val interactor = PmAddCryptoPropsInteractor()
    private val paymentMethodInteractor = PaymentMethodsInteractor()

    fun paymentCrypto(): Flow<PaymentCrypto?> = interactor.getPaymentCrypto()
    fun stateCryptoList(): StateFlow<Result<List<PaymentMethodCryptoListResponse.Crypto>>> = interactor.stateCryptoList()

    fun updatePaymentCrypto(attr: PaymentCrypto.Data.Crypto) {
        interactor.updatePaymentCrypto(attr)
    }

    fun isLoadingAddCryptoProps(): Flow<Boolean> = interactor.isLoadingAddCryptoProps()

    fun checkCurrency(currency: String): Boolean = interactor.checkCurrency(currency)

    init {
        updateCryptoList()
    }

    /**
     * with(Utils) brings the launchIO extension into scope; init ignores the returned Job.
     */
    private fun updateCryptoList(): Job = with(Utils) {
        viewModelScope.launchIO {
            paymentMethodInteractor.updateCryptoList()
        }
    }

    fun checkIsValidationData(): StateFlow<Boolean> = paymentMethodInteractor.checkIsValidationData

    /**
     * Validation runs on the add-props interactor, while checkIsValidationData reads its flag from
     * PaymentMethodsInteractor.
     */
    fun checkValidation(): Job = viewModelScope.launch {
        interactor.checkIsValidationData()
    }

    fun initPaymentCrypto(paymentCrypto: PaymentCrypto) {
        paymentMethodInteractor.initPaymentCrypto(paymentCrypto)
    }

    fun initSelectedPaymentCard(): Job = viewModelScope.launch {
        paymentMethodInteractor.initSelectedPaymentType()
    }
}
