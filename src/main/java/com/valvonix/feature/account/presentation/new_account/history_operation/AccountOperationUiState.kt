/*
 * Holds one history row as display strings, built either by AccountOperationUiMapper or as the
 * skeleton placeholder below. isSkeleton tells the two apart.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

/**
 * date is the raw timestamp and formattedDate its display text. amount is already formatted, but
 * amountWithCommission and commission are not. The skeleton fills every string with an empty
 * string and every nullable field with null.
 */
data class AccountOperationUiState(
    val type: String,
    val date: String,
    val formattedDate: String,
    val isSkeleton: Boolean,
    val amount: String,
    val amountWithCommission: String,
    val paymentMethod: String?,
    val paymentMethodIcon: String?,
    val id: String,
    val uuid: String,
    val currency: String,
    val commission: String,
    val status: String,
    val humanStatus: String,
    val transactionTypeRaw: String,
    val groupName: String?,
    val shouldShowCancelButton: Boolean
)

/** Placeholder row drawn while the history loads. */
val skeletonAccountOperationUiState = AccountOperationUiState(
    type = "", date = "", formattedDate = "", isSkeleton = true, amount = "", amountWithCommission = "",
    paymentMethod = null, paymentMethodIcon = null, id = "", uuid = "", currency = "", commission = "",
    status = "", humanStatus = "", transactionTypeRaw = "", groupName = null, shouldShowCancelButton = false
)
