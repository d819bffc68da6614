/*
 * View model for a bottom sheet that connects an account to an Islamic type. It keeps one state
 * flow whose callbacks point back at its own methods, so the UI drives every change through them.
 * A scene change sets the scene and button state, and picking a type stores it. Sending that type
 * posts a change request: an error shows an alert, while success refreshes the accounts and moves
 * to CONGRATULATION. Before this, a bonus and cashback check picks between a rejection alert, a
 * warning scene and the type scene, and audit events and coordinator navigation (alerts, toasts)
 * are fired along the way.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic

import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ConnectIslamicParams
import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.account.R
import com.valvonix.feature.account.domain.interactor.AuditForAccountScreenInteractor
import com.valvonix.feature.account.domain.interactor.ConnectIslamicInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

internal class ConnectIslamicBottomSheetVM(
    val scope: CoroutineScope,
    val connectIslamicParams: ConnectIslamicParams,
) {
    private val resourceInteractor = ResourceInteractor()
    private val connectIslamicInteractor = ConnectIslamicInteractor()
    private val accountListInteractor = AccountListInteractor()
    private val auditForAccountScreenInteractor = AuditForAccountScreenInteractor()
    private val accountMainInteractor = AccountMainInteractor()

    /**
     * The initial state copies listType from the params and binds each callback as a method
     * reference, so later copy calls keep the same handlers.
     */
    private val _uiState =
        MutableStateFlow(
            ConnectIslamicBottomSheetUiState(
                listType = connectIslamicParams.listType,
                onNextScene = ::onNextScene,
                onSelectType = ::onSelectType,
                onSendSelectedType = ::onSendSelectedType,
                onCheckAccountCashBack = ::onCheckCashbackAndBonus,
                onDisableCashback = ::onDisableCashback,
                onClickSelectNewAccountType = ::onClickSpecifyNewAccountType,
                onClickSelectTypeAccount = ::onClickSelectAccountType,
                showAlertWarningConnectionIslamic = ::showAlertWarningConnectionIslamic,
            ),
        )
    val uiState: StateFlow<ConnectIslamicBottomSheetUiState> = _uiState

    private val coordinatorInteractor = CoordinatorInteractor()

    private fun onNextScene(newScene: BottomSheetsIslamicToPlugScreens) {
        // Every scene maps to DEFAULT. Because this when is an expression over the enum, adding a
        // scene will not compile until a branch is written for it.
        val buttonState =
            when (newScene) {
                BottomSheetsIslamicToPlugScreens.WHAT_ISLAMIC_ACC,
                BottomSheetsIslamicToPlugScreens.CONGRATULATION,
                -> ButtonState.DEFAULT

                BottomSheetsIslamicToPlugScreens.SELECT_TYPE,
                -> ButtonState.DEFAULT

                BottomSheetsIslamicToPlugScreens.SELECTED_TYPE,
                -> ButtonState.DEFAULT

                BottomSheetsIslamicToPlugScreens.WARNING_DISABLE_CASHBACK -> ButtonState.DEFAULT
            }
        // update retries the copy if another writer changed the value meanwhile, which matters
        // because onSendSelectedType and onDisableCashback call this from Dispatchers.IO.
        _uiState.update {
            it.copy(
                scene = newScene,
                buttonStateUi = buttonState,
            )
        }
    }

    /**
     * Resetting the button to DEFAULT here also clears a LOAD state left over from a previous
     * send.
     */
    private fun onSelectType(selectedType: GetTypesAccResponse.Data) {
        _uiState.update {
            it.copy(
                selectedType = selectedType,
                buttonStateUi = ButtonState.DEFAULT,
            )
        }
    }

    fun onClickSpecifyNewAccountType(typeValue: String?) {
        auditForAccountScreenInteractor.onClickSpecifyNewAccountType(typeValue)
    }

    fun onClickSelectAccountType(typeValue: String?) {
        // The audit event runs in scope, so the click handler returns at once.
        scope.launch {
            auditForAccountScreenInteractor.onClickSelectAccountTypeEvent(typeValue)
        }
    }

    private fun onSendSelectedType(selectedType: String?) {
        // The request uses the id stored in state, parsed as Long; the selectedType argument only
        // goes to the audit event. With no selection, or an id such as "abc", it returns before
        // the button enters LOAD.
        val id = uiState.value.selectedType?.id?.toLongOrNull() ?: return
        // LOAD is set before the coroutine starts, so the button shows loading at once.
        _uiState.update {
            it.copy(
                buttonStateUi = ButtonState.LOAD,
            )
        }

        scope.launch(Dispatchers.IO) {
            connectIslamicInteractor
                .changeTypeScoreAcc(
                    realAccId = connectIslamicParams.realAccId,
                    requestedGroupId = id,
                )
                .catch {
                    _uiState.update {
                        it.copy(buttonStateUi = ButtonState.DEFAULT)
                    }
                }
                .collect { item ->
                    if (item.err != null) {
                        _uiState.update {
                            it.copy(
                                buttonStateUi = ButtonState.DEFAULT,
                            )
                        }
                        showAlert(item.err)
                    } else {
                        // On success the event is recorded and the accounts are refreshed before
                        // the scene moves to CONGRATULATION.
                        auditForAccountScreenInteractor.onRequestSentEvent(selectedType)
                        accountListInteractor.getAccounts()
                        onNextScene(BottomSheetsIslamicToPlugScreens.CONGRATULATION)
                    }
                }
        }
    }

    /**
     * The alert has a single bold OK action with an empty handler, so tapping it only closes the
     * dialog.
     */
    private fun showAlert(errTxt: String) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    message = errTxt,
                    action1 =
                        AlertScreenParams.Action(
                            actionName = resourceInteractor.getStringResource(R.string.ok),
                            onClick = {},
                            isBold = true,
                            testTag = "btn_cancel",
                        ),
                ),
            ),
        )
    }

    fun onCheckCashbackAndBonus() {
        // Order matters: an account with both a bonus and cashback gets the rejection alert, not
        // the cashback warning scene.
        when {
            connectIslamicParams.hasBonus ->
                showAlert(resourceInteractor.getStringResource(R.string.warning_disable_cashback_reject_request))

            connectIslamicParams.isCashbackAvailable ->
                onNextScene(BottomSheetsIslamicToPlugScreens.WARNING_DISABLE_CASHBACK)

            else -> {
                // With no bonus or cashback, the confirm event is recorded and the flow goes
                // straight to type selection.
                onClickConnectIslamicAccount()
                onNextScene(BottomSheetsIslamicToPlugScreens.SELECTED_TYPE)
            }
        }
    }

    fun onClickConnectIslamicAccount() {
        auditForAccountScreenInteractor.onClickConnectConfirmIslamicEvent()
    }

    fun onDisableCashback() {
        // These steps run in sequence on IO, so the toast and scene change happen only after
        // removeCashback returns.
        scope.launch(Dispatchers.IO) {
            onClickConnectIslamicAccount()

            accountMainInteractor.removeCashback(
                accountUuid = connectIslamicParams.accountUuid,
            )

            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowToast(
                    resourceInteractor.getStringResource(R.string.warning_disable_cashback_confirmation_disable),
                ),
            )

            onNextScene(BottomSheetsIslamicToPlugScreens.SELECTED_TYPE)
        }
    }

    /**
     * Reached from the UI through the showAlertWarningConnectionIslamic state callback.
     */
    fun showAlertWarningConnectionIslamic() {
        showAlert(resourceInteractor.getStringResource(R.string.warning_connection_islamic_acc))
    }
}
