/*
 * Closed set of click events that lets a `when` cover every case: `CreateAcc` carries no data,
 * four cases carry an optional pager item, and `OpenCard` an optional id.
 */
package com.valvonix.account.components

import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter

sealed class EventOnClick {
    object CreateAcc : EventOnClick()
    /**
     * Each payload defaults to null, so any case can be sent without an item, and handlers must
     * allow for that.
     */
    data class ChangeCard(val item: AccountsPagerAdapter.Item? = null) : EventOnClick()
    data class MakeDeposit(val item: AccountsPagerAdapter.Item? = null) : EventOnClick()
    data class Withdrawal(val item: AccountsPagerAdapter.Item? = null) : EventOnClick()
    data class Transfer(val item: AccountsPagerAdapter.Item? = null) : EventOnClick()
    data class OpenCard(val id: String? = null) : EventOnClick()
}
