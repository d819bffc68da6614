/*
 * Holds the display values for one account row: an id, icon text, a Compose icon colour, and the
 * name, balance and account number as strings.
 */
package com.valvonix.feature.account.presentation.new_account

import androidx.compose.ui.graphics.Color

data class AccountRecordState(
    val id: String,
    val iconText: String,
    val iconColor: Color,
    val name: String,
    val balance: String,
    val accountNumber: String
)
