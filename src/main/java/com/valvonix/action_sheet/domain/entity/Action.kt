/*
 * Describes one tappable entry in an action sheet, with defaults for optional fields.
 */
package com.valvonix.action_sheet.domain.entity

data class Action(
    val title: String,
    val subTitle: String? = null,
    val enabled: Boolean = true,
    val isSelected: Boolean = false,
    val align: ActionAlign = ActionAlign.CENTER,
    val onClickAction: () -> Unit
)
