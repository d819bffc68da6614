/*
 * Parameters for an alert with an optional title and message, a required first action, and an
 * optional second action and outside-tap callback.
 */
package com.valvonix.domain.coordinator.entity

data class AlertScreenParams(
    val title: String? = null,
    val message: String? = null,
    val action1: Action,
    val action2: Action? = null,
    val onClickOutside: (() -> Unit)? = null,
) {
    data class Action(
        val actionName: String,
        val isBold: Boolean,
        val onClick: () -> Unit,
        val testTag: String
    )
}
