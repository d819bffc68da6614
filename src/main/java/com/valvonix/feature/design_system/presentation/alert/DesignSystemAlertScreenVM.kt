/*
 * Converts an AlertUiState into AlertScreenParams and shows it by assigning an alert-dialog screen
 * to the coordinator's navigateObject. The assignment runs inside the injected coroutine scope.
 */
package com.valvonix.feature.design_system.presentation.alert

import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DesignSystemAlertScreenVM(
    private val coroutineScope: CoroutineScope
) {

    private val coordinatorInteractor = CoordinatorInteractor()

    fun mapAlertUiToAlertParams(alertUiState: AlertUiState) = AlertScreenParams(
        title = alertUiState.title,
        message = alertUiState.message,
        action1 = AlertScreenParams.Action(
            actionName = alertUiState.action1.text,
            isBold = alertUiState.action1.isPrimary,
            onClick = alertUiState.action1.onClick,
            testTag = alertUiState.action1.tag
        ),
        action2 = alertUiState.action2?.run {
            // These positional arguments are matched by order to the constructor parameters that
            // action1 sets by name.
            AlertScreenParams.Action(
                text,
                isPrimary,
                onClick,
                tag
            )
        },
        onClickOutside = alertUiState.onClickOutside
    )

    fun showAlert(alertUiState: AlertUiState) {
        // The assignment runs in a launched coroutine, so showAlert returns before navigateObject
        // is set and does nothing once the scope is cancelled.
        coroutineScope.launch {
            coordinatorInteractor.navigateObject =
                ComposeScreen.ShowAlertDialog(mapAlertUiToAlertParams(alertUiState))
        }
    }

}
