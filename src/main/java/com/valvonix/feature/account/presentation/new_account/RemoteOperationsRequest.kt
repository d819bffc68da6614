/*
 * Requests remote operations for an account id and currency pair, passing the account id twice
 * along with fixed literal arguments.
 */
package com.valvonix.feature.account.presentation.new_account

internal class RemoteOperationsRequest(private val vm: AccountScreenVM) {
    suspend fun loadRemoteOperations(params: Pair<String, String>) {
        val (accountId, currency) = params
        vm.accountOperationInteractor.getRemoteAccountOperations(
            accountId, "2020-01-01", 1, 20,
            currency, accountId
        )
    }
}
