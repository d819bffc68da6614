/*
 * Sets the ECN promo participant state to Loading, as a suspend block with a CoroutineScope
 * receiver.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.account.presentation.new_account.view.EcnPromoParticipantVS
import kotlinx.coroutines.CoroutineScope

internal class AccountVmEcnPromoLoading(private val vm: AccountVm) :
    (suspend CoroutineScope.() -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used, and any previous Visible or Disabled value is replaced.
        vm.ecnPromoParticipant.value = EcnPromoParticipantVS.Loading
    }
}
