/*
 * Adapts the view model's cancel handler into a plain (String) -> Unit callback.
 */
package com.valvonix.feature.account.presentation.new_account

internal class CancelClickFunction(
    private val receiver: AccountScreenVM
) : (String) -> Unit {
    override fun invoke(operationId: String) {
        receiver.onClickCancelOperation(operationId)
    }
}
