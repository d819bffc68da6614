/*
 * Holds one operation's details as strings; only groupName and paymentMethodIconUrl may be null,
 * and it has no behavior beyond data-class equality and copying.
 */
package com.valvonix.domain.coordinator.entity

data class CancelOperationParams(
    val id: String,
    val uuid: String,
    val type: String,
    val date: String,
    val humanStatus: String,
    val amountWithCommission: String,
    val amount: String,
    val commission: String,
    val groupName: String?,
    val paymentMethodIconUrl: String?,
    val status: String,
)
