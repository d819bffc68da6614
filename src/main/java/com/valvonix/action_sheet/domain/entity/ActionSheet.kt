/*
 * Groups a titled list of actions with one separate bottom action.
 */
package com.valvonix.action_sheet.domain.entity

data class ActionSheet(
    val title: String,
    val subTitle: String? = null,
    val actions: List<Action>,
    val bottomAction: Action
)
