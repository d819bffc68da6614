/*
 * Keeps the 2FA status and the enabled flag in two companion StateFlows shared by every instance;
 * both start as null until a setter runs, and the setters accept null to reset them.
 */
package com.valvonix.domain.two_fa.repository

import com.valvonix.domain.auth.repository.model.response.Status2FAValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class TwoFaLocalRepository {

    companion object {
        private val status2FaFlow = MutableStateFlow<Status2FAValue?>(null)
        private val turnedOn2FaFlow = MutableStateFlow<Boolean?>(null)
    }

    fun setState2Fa(newState: Boolean?) {
        // The update replaces the value outright, and the StateFlow emits nothing when the new
        // value equals the current one.
        turnedOn2FaFlow.update { newState }
    }

    fun setStatus2Fa(status2FA: Status2FAValue?) {
        status2FaFlow.update { status2FA }
    }

    fun getStatus2Fa(): StateFlow<Status2FAValue?> = status2FaFlow

    fun isTurnedOn2Fa(): StateFlow<Boolean?> = turnedOn2FaFlow
}
