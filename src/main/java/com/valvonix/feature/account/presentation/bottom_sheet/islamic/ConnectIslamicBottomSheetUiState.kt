/*
 * Holds the bottom sheet's display data (available account types, the optional selection, button
 * state and current scene) together with the callbacks the UI invokes.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic

import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * The scene, selection and send callbacks default to no-ops, while the remaining callbacks have no
 * default and must be supplied by the creator.
 */
data class ConnectIslamicBottomSheetUiState(
    val listType: List<GetTypesAccResponse.Data>,
    val selectedType: GetTypesAccResponse.Data? = null,
    val buttonStateUi: ButtonState = ButtonState.DEFAULT,
    val scene: BottomSheetsIslamicToPlugScreens = BottomSheetsIslamicToPlugScreens.WHAT_ISLAMIC_ACC,
    val onNextScene: (BottomSheetsIslamicToPlugScreens) -> Unit = {},
    val onSelectType: (GetTypesAccResponse.Data) -> Unit = {},
    val onSendSelectedType: (String?) -> Unit = {},
    val onClickSelectNewAccountType: (String?) -> Unit,
    val onClickSelectTypeAccount: (String?) -> Unit,
    val onCheckAccountCashBack: () -> Unit,
    val onDisableCashback: () -> Unit,
    val showAlertWarningConnectionIslamic: () -> Unit
)
