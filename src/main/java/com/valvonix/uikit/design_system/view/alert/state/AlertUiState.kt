package com.valvonix.uikit.design_system.view.alert.state

data class AlertUiState(
    val title: String? = null,
    val message: String? = null,
    val action1: AlertActionUiState,
    val action2: AlertActionUiState? = null,
    val onClickOutside: (() -> Unit)? = null,
)

/**
 * The primary action is drawn bold in the brand colour.
 */
data class AlertActionUiState(
    val text: String,
    val isPrimary: Boolean = false,
    val onClick: () -> Unit,
    val tag: String = "Alert.Action",
)
