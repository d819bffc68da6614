/*
 * Keeps the ALLOW_MALAYSIAN_TRAIL entry of the allowed-feature set in step with the current
 * country code and lets callers read it. The flag follows the country only while a
 * subscribeMalaysianTrailFeature job runs. isMalaysianTrailFeature gives a one-time snapshot, and
 * isMalaysianTrailFeatureFlow maps each emission of the feature set to a Boolean.
 */
package com.valvonix.domain.attributes.domain.interactor

import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.user.domain.interactor.CurrentCountryCodeInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

object MalaysianTrailFeatureInteractor : KoinComponent {
    private val currentCountryCodeInteractor: CurrentCountryCodeInteractor =
        CurrentCountryCodeInteractor()

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * Reads the current value once, so the result does not change when the feature set changes
     * later.
     */
    fun isMalaysianTrailFeature(): Boolean {
        return allowedFeaturesInteractor
            .allowedFeatures()
            .value
            .contains(AllowedFeatures.ALLOW_MALAYSIAN_TRAIL)
    }

    fun isMalaysianTrailFeatureFlow(): Flow<Boolean> = allowedFeaturesInteractor
        .allowedFeatures()
        .map { features -> features.contains(AllowedFeatures.ALLOW_MALAYSIAN_TRAIL) }

    /**
     * collectLatest cancels handling of an older country code when a newer one arrives, and the
     * job lasts as long as the given scope. Codes "my" and "id" set the flag to true, and "sg"
     * sets it to false. The comparison is case-sensitive, so "MY" also gives false.
     */
    fun subscribeMalaysianTrailFeature(coroutineScope: CoroutineScope) {
        coroutineScope.launch(Dispatchers.IO) {
            currentCountryCodeInteractor.getCurrentCountryCodeFlow().collectLatest { countryCode ->
                // Enabled only for Malaysia and Indonesia
                val allow = countryCode == "my" || countryCode == "id"

                allowedFeaturesInteractor.setFeature(
                    AllowedFeatures.ALLOW_MALAYSIAN_TRAIL,
                    allow
                )
            }
        }
    }
}
