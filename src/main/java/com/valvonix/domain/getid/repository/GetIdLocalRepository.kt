/*
 * Keeps one nullable id string shared by every instance, exposed read-only as a state flow.
 */
package com.valvonix.domain.getid.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class GetIdLocalRepository {
    companion object {
        /**
         * Starts as null until setGetId is called.
         */
        private val _getId = MutableStateFlow<String?>(null)
        val getId: StateFlow<String?>
            get() = _getId

        const val DEFAULT_GET_ID: String = "v7-World-Photo"
    }

    suspend fun setGetId(getId: String?) {
        _getId.emit(getId)
    }
}
