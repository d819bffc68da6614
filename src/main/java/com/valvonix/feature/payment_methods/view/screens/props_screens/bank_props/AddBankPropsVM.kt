/*
 * Connects the bank form screens to two interactors: PmAddBankPropsInteractor covers validation,
 * the bank list, bank creation and clearing state, while PaymentMethodsInteractor seeds or selects
 * the bank being worked on. Screens read state from the exposed flows and push field edits through
 * updatePaymentBank. Most actions are launched in viewModelScope, directly or through
 * Utils.launchIO, so they return at once while the interactor work goes on.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.bank_props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodBankListResponse
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddBankPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentBank
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class AddBankPropsVM : ViewModel() {

    private val interactor: PmAddBankPropsInteractor = PmAddBankPropsInteractor()

    fun checkIsValidationData(): StateFlow<Boolean> = interactor.checkIsValidationData
    fun checkValidation() = viewModelScope.launch {
        interactor.checkIsValidationData()
    }

    fun paymentBank(): Flow<PaymentBank?> = interactor.paymentBank
    fun updatePaymentBank(attr: PaymentBank.Data.Bank) {
        interactor.updatePaymentBank(attr)
    }

    fun isLoadingAddBankProps(): Flow<Boolean> = interactor.isLoadingAddBankProps()
    /**
     * with(Utils) brings launchIO into scope, so it can be called as an extension on
     * viewModelScope.
     */
    fun clearStateAddPaymentMethods() = with(Utils) {
        viewModelScope.launchIO {
            interactor.clearStateAddPaymentMethods()
        }
    }

    private val paymentMethodsInteractor = PaymentMethodsInteractor()
    /**
     * Runs synchronously, unlike most actions here, so the seed is in place before the add
     * screen's later calls.
     */
    fun initPaymentBank(paymentBank: PaymentBank) {
        paymentMethodsInteractor.initPaymentBank(paymentBank)
    }

    fun initSelectedPaymentBank() = viewModelScope.launch {
        paymentMethodsInteractor.initSelectedPaymentType()
    }

    fun checkBankNumber(number: String): Boolean {
        return interactor.checkBankNumber(number)
    }

    /**
     * Passes the value on to the interactor's checkBankName.
     */
    fun checkBankCode(name: String): Boolean {
        return interactor.checkBankName(name)
    }

    fun checkCity(city: String): Boolean {
        return interactor.checkCity(city)
    }

    fun stateBankList(): StateFlow<Result<List<PaymentMethodBankListResponse.Bank>>> =
        interactor.stateBankList()
    fun loadBankList() = with(Utils) {
        viewModelScope.launchIO {
            interactor.loadBankList()
        }
    }

    fun createCard() = with(Utils) {
        viewModelScope.launchIO {
            interactor.createBank()
        }
    }

    /**
     * Starts a bank list load as soon as the view model is built, before any screen effect runs.
     */
    init {
        loadBankList()
    }
}
