/*
 * Cancels one history operation through the interactor and reacts on the view model to the
 * outcome. On success it reloads operations, subscribes to their data again, then closes the
 * bottom sheet and shows a toast. On error it shows a dialog instead.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.feature.account.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CancelHistoryOperation(private val vm: AccountScreenVM, private val operationId: String) {
    suspend fun run() {
        val result = vm.accountOperationInteractor.cancelHistoryOperation(operationId)
        if (result is Result.Success) {
            vm.getRemoteOperations()
            vm.subscribeOperationsData()
            // Navigation is sent in a separate coroutine on vm.scope, so run() returns without
            // waiting for the string lookup or the navigation call.
            vm.scope.launch(Dispatchers.IO) {
                vm.coordinatorInteractor.setNavigateObjects(
                    listOf(
                        ComposeBottomSheet.CloseBS,
                        ComposeScreen.ShowToastFromDS(
                            vm.resourceInteractor.getStringResource(
                                R.string.operation_history_operation_canceled
                            )
                        )
                    )
                )
            }
        } else if (result is Result.Error) {
            // Only a General error passes its own message through; any other error kind shows a
            // fixed fallback text.
            vm.showErrorDialog(
                when (val error = result.error) {
                    is GeneralError.General -> error.message
                    else -> "Неизвестная ошибка"
                },
                null
            )
        }
    }

    companion object {
        fun closeBottomSheet(vm: AccountScreenVM) {
            vm.coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
        }
    }
}
