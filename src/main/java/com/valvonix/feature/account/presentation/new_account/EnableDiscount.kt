/*
 * Turns on the promo discount for ZERO or ECN accounts and reports the outcome. Success shows an
 * OK dialog and refreshes account data. A failed HTTP reply or a thrown error both show the VM's
 * ECN discount error.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.AccountType
import com.valvonix.feature.account.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import retrofit2.Response

internal suspend fun enableDiscount(accountId: Long, amn: AccountModelNew, vm: AccountScreenVM) {
    when (amn.type) {
        AccountType.ZERO ->
            vm.accountDiscountInteractor.zeroPromoEnableNew(accountId.toString())
        AccountType.ECN ->
            vm.accountDiscountInteractor.ecnPromoEnableNew(accountId.toString())
        else -> return
    }.catch { vm.showErrorConnectEcnDiscount() }.collect(object : FlowCollector<Response<Unit>> {
        override suspend fun emit(value: Response<Unit>) {
            // isSuccessful holds only for HTTP 2xx codes, so a 400 reply falls to the error
            // branch.
            if (value.isSuccessful) {
                vm.coordinatorInteractor.showDialogOk(
                    vm.resourceInteractor.getStringResource(
                        R.string.enableDiscountSuccessLabel
                    )
                )
                vm.updateAccountsData()
            } else {
                vm.showErrorConnectEcnDiscount()
            }
        }
    })
}
