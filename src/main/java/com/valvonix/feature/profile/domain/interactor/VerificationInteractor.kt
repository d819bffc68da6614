/*
 * Runs profile user-data refreshes through the Koin-injected ProfileInteractor, either suspending
 * until done or firing one off without waiting.
 */
package com.valvonix.feature.profile.domain.interactor

import com.valvonix.domain.profile.interactor.ProfileInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class VerificationInteractor : KoinComponent {
    private val profileInteractor: ProfileInteractor by inject()

    suspend fun checkAndUpdateData() {
        profileInteractor.checkAndUpdateUserData()
    }

    fun updateProfileData() {
        try {
            // In GlobalScope, so the call returns at once and the update is tied to no caller's
            // lifecycle or cancellation.
            GlobalScope.launch {
                profileInteractor.updateUserData {}
            }
        } catch (e: Exception) {
            Timber.e("Error update profile data: ${e.stackTraceToString()}")
        }
    }
}
