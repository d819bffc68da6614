/*
 * Handles each leverage-change response by its status: "accepted" and "requested" call the
 * matching view model handlers with the requested leverage, and any other status is ignored.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.data.network.response.ChangeLeverageResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeLeverageCollector(private val vm: AccountScreenVM, private val leverage: Int) : FlowCollector<ChangeLeverageResponse> {
    override suspend fun emit(value: ChangeLeverageResponse) {
        when (value.data.attributes.status) {
            "accepted" -> {
                vm.acceptedChangeLeverage(leverage)
            }
            "requested" -> {
                vm.requestedChangeLeverage(leverage)
            }
        }
    }
}
