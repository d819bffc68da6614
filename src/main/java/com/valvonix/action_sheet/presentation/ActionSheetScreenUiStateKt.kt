/*
 * Screen state with no sheet, under which the screen draws nothing.
 */
@file:JvmName("ActionSheetScreenUiStateKt")

package com.valvonix.action_sheet.presentation

val initialActionSheetScreenUiState = ActionSheetScreenUiState(
    actionSheetUiState = null
)
