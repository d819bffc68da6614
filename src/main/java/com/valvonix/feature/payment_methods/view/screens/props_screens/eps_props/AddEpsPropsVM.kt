/*
 * Screen-level holder for the EPS form that forwards each call to an interactor. Form edits,
 * wallet-name checks, creation and the validation trigger go to the add-props interactor. The
 * selected type, the initial record, the EPS list and the validation result belong to the
 * payment-methods interactor. Audit events go to InteractorAudit. Suspending work runs in
 * viewModelScope, and list loading and creation use the launchIO extension from Utils.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse
import com.valvonix.feature.common.core.util.Utils
import com.valvonix.feature.payment_methods.InteractorAudit
import com.valvonix.feature.payment_methods.domain.PaymentMethodsInteractor
import com.valvonix.feature.payment_methods.domain.PmAddEpsPropsInteractor
import com.valvonix.feature.payment_methods.domain.model.PaymentEps
import com.valvonix.feature.payment_methods.domain.model.Result

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class AddEpsPropsVM : ViewModel() {
    private val pmAddEpsPropsInteractor = PmAddEpsPropsInteractor()
    private val paymentMethodInteractor = PaymentMethodsInteractor()

    /**
     * Each new instance starts an EPS list refresh at once, so the list begins loading before the
     * screen asks for it.
     */
    init {
        updateEpsList()
    }

    fun isLoadingAddEpsProps(): Flow<Boolean> = pmAddEpsPropsInteractor.isLoadingAddEpsProps

    fun updatePaymentEps(attr: PaymentEps.Data.Eps) {
        pmAddEpsPropsInteractor.updatePaymentEps(attr)
    }

    fun stateEpsList(): StateFlow<Result<List<PaymentMethodEpsListResponse.Eps>>> {
        return pmAddEpsPropsInteractor.stateEpsList
    }

    fun paymentEps(): Flow<PaymentEps?> {
        return pmAddEpsPropsInteractor.paymentEps
    }

    fun checkWalletName(walletName: String): Boolean {
        return pmAddEpsPropsInteractor.checkWalletName(walletName)
    }

    fun createEps() {
        with(Utils) {
            viewModelScope.launchIO {
                pmAddEpsPropsInteractor.createEps()
            }
        }
    }

    fun eventClickedWalletName(walletName: String) {
        InteractorAudit.eventClickedWalletName(walletName)
    }

    fun initSelectedPaymentType(): Job = viewModelScope.launch {
        paymentMethodInteractor.initSelectedPaymentType()
    }

    /**
     * This only triggers the check. The result is read through checkIsValidationData, which comes
     * from the other interactor.
     */
    fun checkValidation(): Job = viewModelScope.launch {
        pmAddEpsPropsInteractor.checkIsValidationData()
    }

    fun checkIsValidationData(): StateFlow<Boolean> {
        return paymentMethodInteractor.checkIsValidationData
    }

    fun initPaymentEps(paymentEps: PaymentEps) {
        paymentMethodInteractor.initPaymentEps(paymentEps)
    }

    /**
     * with(Utils) puts launchIO in scope, and the returned Job lets a caller wait for or cancel
     * the refresh.
     */
    fun updateEpsList(): Job = with(Utils) {
        viewModelScope.launchIO {
            paymentMethodInteractor.updateEpsList()
        }
    }
}
