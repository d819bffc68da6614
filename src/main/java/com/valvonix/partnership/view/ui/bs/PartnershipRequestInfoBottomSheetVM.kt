/*
 * Drives a bottom sheet that shows the current partnership data and lets the user cancel the
 * request. At creation it starts collecting the partnership flow into the UI state. The state also
 * carries the two click handlers, so the view only reads state and calls them. Cancelling first
 * shows a confirm alert. Only its OK action launches the request on the IO dispatcher, which then
 * tells the coordinator to close the sheet and open a success or failure screen.
 */
package com.valvonix.partnership.view.ui.bs

import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.partnership.R
import com.valvonix.partnership.domain.interactor.PartnerInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

class PartnershipRequestInfoBottomSheetVM(val scope: CoroutineScope) {

    private val partnerInteractor = PartnerInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()

    /**
     * The handlers are bound as method references once, and every later copy() keeps them, so each
     * emitted state still carries working callbacks.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState(
        onClickCancelRequest = ::onClickCancelRequest,
        onClickClose = ::onClickClose,
    ))
    val uiState: StateFlow<UiState> = _uiState

    init {
        scope.launch {
            // collectLatest keeps this coroutine running for the life of scope, replacing
            // partnerData with each emission.
            partnerInteractor.getPartnership().collectLatest { partnershipEntity ->
                _uiState.update { it.copy(partnerData = partnershipEntity) }
            }
        }
    }

    private fun cancelRequest() = scope.launch(Dispatchers.IO) {
        _uiState.update { it.copy(buttonState = ButtonState.LOAD) }
        // If this flow throws, catch sends the user to the failure screen. A flow that completes
        // without emitting navigates nowhere.
        partnerInteractor.cancelRequest()
            .catch {
                coordinatorInteractor.navigateObjects = listOf(
                    ComposeBottomSheet.CloseBS,
                    ComposeScreen.PartnershipFailCancelCodeScreen
                )
            }
            .collectLatest {
                // Runs once per emitted value. The list puts CloseBS before the result screen.
                coordinatorInteractor.navigateObjects = listOf(
                    ComposeBottomSheet.CloseBS,
                    ComposeScreen.PartnershipSuccessCancelCodeScreen
                )
            }
    }

    private fun onClickCancelRequest() {
        val title = resourceInteractor.getStringResource(R.string.partner_alert_title)
        val okText = resourceInteractor.getStringResource(R.string.ok)
        val cancelText = resourceInteractor.getStringResource(R.string.cancel)

        val params = AlertScreenParams(title = title,
            action1 = AlertScreenParams.Action(actionName = okText,
                isBold = true,
                onClick = { cancelRequest() },
                testTag = "btn_ok"
            ),
            action2 = AlertScreenParams.Action(actionName = cancelText,
                isBold = false,
                onClick = {  },
                testTag = "btn_cancel"
            )
        )

        // OK runs cancelRequest, while the cancel action does nothing beyond what the alert itself
        // does.
        coordinatorInteractor.navigateObject = ComposeScreen.ShowAlertDialog(params)
    }

    private fun onClickClose() {
        coordinatorInteractor.navigateObject = ComposeBottomSheet.CloseBS
    }
}
