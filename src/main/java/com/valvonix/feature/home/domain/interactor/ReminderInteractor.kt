/*
 * Decides whether the add-registration reminder may show. The feature must be allowed, and the
 * reminder must either never have been shown or have last been shown at least a day before this
 * instance was created. markShown records the current time.
 */
package com.valvonix.feature.home.domain.interactor

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.data_store.user.UserDataStoreInteractor

class ReminderInteractor {

    private companion object {
        private const val INTERVAL_MS = 24 * 60 * 60 * 1000L
    }

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val sessionStartAtMs: Long = System.currentTimeMillis()

    fun shouldShow(): Boolean {
        if (!allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.REGISTRATION_SSO_ADD_REG)) return false

        val lastShownAtMs = userDataStoreInteractor.getAddRegReminderLastShownAtMs()
        if (lastShownAtMs == null) return true

        // The gap is measured from creation time, not from now: a reminder shown 25 hours before
        // creation gives a gap above 86,400,000 ms, so the result is true.
        return sessionStartAtMs - lastShownAtMs >= INTERVAL_MS
    }

    suspend fun markShown() {
        userDataStoreInteractor.setAddRegReminderLastShownAtMs(System.currentTimeMillis())
    }

}
