/*
 * Flow collector that turns each account-types response into ConnectIslamicParams, built from the
 * fixed account, its number and the response data. It then asks the coordinator to open the
 * ConnectIslamic bottom sheet, so each emission makes a separate navigation request.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ConnectIslamicParams
import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import kotlinx.coroutines.flow.FlowCollector

class ConnectIslamicCollector(
    private val account: AccountModelNew,
    private val accountNumber: Long,
    private val vm: AccountScreenVM
) : FlowCollector<GetTypesAccResponse> {
    override suspend fun emit(response: GetTypesAccResponse) {
        val params = ConnectIslamicParams(
            account.id,
            accountNumber,
            response.data,
            account.bonus != 0.0,
            account.cashbackAvailable,
        )
        vm.coordinatorInteractor.setNavigateObject(ComposeBottomSheet.ConnectIslamic(params))
    }
}
