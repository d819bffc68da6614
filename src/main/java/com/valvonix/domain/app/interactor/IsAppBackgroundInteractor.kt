/*
 * Wraps the IsAppBackgroundRepository object to read, set and observe whether the app is
 * backgrounded.
 */
package com.valvonix.domain.app.interactor

import com.valvonix.domain.app.repository.IsAppBackgroundRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull

class IsAppBackgroundInteractor {
    private val isAppBackgroundRepository = IsAppBackgroundRepository

    val isAppBackground: Boolean?
        get() = isAppBackgroundRepository.getIsAppBackground()

    /**
     * Each read builds a new flow that skips nulls and forwards a value only after 1 second
     * without a newer one.
     */
    val isAppBackgroundFlow: Flow<Boolean>
        get() = isAppBackgroundRepository.isAppBackgroundFlow.filterNotNull().debounce(1_000L)

    fun setIsAppBackground(isAppBackground: Boolean) {
        isAppBackgroundRepository.setIsAppBackground(isAppBackground)
    }
}
