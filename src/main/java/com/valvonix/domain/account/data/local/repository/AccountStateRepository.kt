/*
 * Shares one nullable gold-state flag across all instances through a companion state flow; null
 * means it has not been set yet, because the setter takes only non-null values.
 */
package com.valvonix.domain.account.data.local.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AccountStateRepository {
    companion object {
        /**
         * If true, the user has gold state
         */
        private val _isUserGoldState = MutableStateFlow<Boolean?>(null)
    }

    val userGoldStatePipeState: StateFlow<Boolean?>
        get() = _isUserGoldState

    fun setUserGoldStatePipeState(value: Boolean) {
        _isUserGoldState.value = value
    }
}
