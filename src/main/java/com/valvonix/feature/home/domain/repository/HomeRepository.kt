/*
 * Holds process-wide home-screen state as a single flag in a flow, starting true, so every
 * interactor reading it sees the same value until something sets it.
 */
package com.valvonix.feature.home.domain.repository

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object HomeRepository {

    private val mutableIsFirstLoadingHomeInSession = MutableStateFlow(true)

    fun getIsFirstLoadingHomeInSession(): StateFlow<Boolean> =
        mutableIsFirstLoadingHomeInSession.asStateFlow()

    fun setIsFirstLoadingHomeInSession(data: Boolean) {
        mutableIsFirstLoadingHomeInSession.update { data }
    }

}
