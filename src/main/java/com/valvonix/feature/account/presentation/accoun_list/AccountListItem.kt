/*
 * One account row ready for display: a drawable icon resource and text fields, with the balance
 * already held as a string.
 */
package com.valvonix.feature.account.presentation.accoun_list

import androidx.annotation.DrawableRes

data class AccountListItem(
    val id: String,
    @DrawableRes val iconRes: Int,
    val typeName: String,
    val number: String,
    val balance: String
)
