/*
 * Shares one process-wide, observable background flag that callers set, read or collect.
 */
package com.valvonix.domain.app.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object IsAppBackgroundRepository {

    /**
     * Null means unset, either before the first set or after clear.
     */
    val isAppBackgroundFlow = MutableStateFlow<Boolean?>(null)

    fun getIsAppBackground() = isAppBackgroundFlow.value

    fun setIsAppBackground(isAppBackground: Boolean) {
        isAppBackgroundFlow.update { isAppBackground }
    }

    fun clear() {
        isAppBackgroundFlow.update { null }
    }

}
