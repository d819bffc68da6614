/*
 * Maps a Retrofit response from the ECN promo check onto the participant view state.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.account.presentation.new_account.view.EcnPromoParticipantVS
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

internal class AccountVmEcnPromoResult(
    private val vm: AccountVm,
    private val result: Response<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Visible needs both a 2xx status and a body of exactly true. A null body, false or an
        // error status all give Disabled.
        vm.ecnPromoParticipant.value =
            if (result.isSuccessful && result.body() == true) EcnPromoParticipantVS.Visible else EcnPromoParticipantVS.Disabled
    }
}
