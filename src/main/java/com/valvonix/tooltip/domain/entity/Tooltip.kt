/*
 * One tooltip: target view geometry, message text, and an action label with its callback.
 */
package com.valvonix.tooltip.domain.entity

data class Tooltip(
    val viewData: ViewData,
    val message: String,
    val actionText: String,
    val onAction: () -> Unit,
)
