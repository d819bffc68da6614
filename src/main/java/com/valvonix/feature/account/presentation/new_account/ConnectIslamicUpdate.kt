/*
 * Streams the type update for the account's id into a collector. Because catch comes before
 * collect, only failures from the update flow reach the error handler, not failures thrown by the
 * collector.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.domain.model.AccountModelNew
import kotlinx.coroutines.flow.catch

internal class ConnectIslamicUpdate(
    private val vm: AccountScreenVM,
    private val account: AccountModelNew,
    private val islamicId: Long
) {
    suspend fun run() {
        vm.connectIslamicInteractor
            .updateTypesBy(account.id)
            .catch { ConnectIslamicErrorHandler()(this, it) }
            .collect(ConnectIslamicCollector(account, islamicId, vm))
    }
}
