package com.valvonix.uikit.design_system.view.action_sheet.state

/**
 * The action sheet's state is the action_sheet feature's own entities under the design system's
 * names (the same fields, so one set of classes).
 */
typealias ActionSheetUiState = com.valvonix.action_sheet.domain.entity.ActionSheet

typealias ActionUiState = com.valvonix.action_sheet.domain.entity.Action

typealias ActionAlign = com.valvonix.action_sheet.domain.entity.ActionAlign
