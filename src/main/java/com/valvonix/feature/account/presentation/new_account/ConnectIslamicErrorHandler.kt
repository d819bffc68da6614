/*
 * Receives the account-types flow's collector and the thrown exception; the body emits nothing and
 * does nothing else.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import kotlinx.coroutines.flow.FlowCollector

class ConnectIslamicErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<GetTypesAccResponse>,
        throwable: Throwable
    ) {
    }
}
