package com.valvonix.uikit.design_system.view.switch_

/**
 * Sample states that differ only in checked and enabled; onCheckedChange does nothing.
 */
val testSwitchChecked = SwitchUiState(checked = true, onCheckedChange = {})
val testSwitchCheckedDisabled = SwitchUiState(checked = true, enabled = false, onCheckedChange = {})
val testSwitchUnchecked = SwitchUiState(checked = false, onCheckedChange = {})
val testSwitchUncheckedDisabled = SwitchUiState(checked = false, enabled = false, onCheckedChange = {})
