/*
 * Keeps the ALLOW_VIETNAM_TRAIL entry in the allowed features in step with the current country
 * code, and lets callers read it once or observe it. The flag changes only after
 * subscribeVietnamTrailFeature has started collecting country codes. Both readers see whatever
 * setFeature last wrote to the shared allowed-features interactor.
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

object VietnamTrailFeatureInteractor : KoinComponent {

    /**
     * Both interactors are created once, when the object is first used, and every caller shares
     * them.
     */
    private val currentCountryCodeInteractor = CurrentCountryCodeInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()


    /**
     * Returns only the value held at the moment of the call, so it may still be stale before the
     * subscription's first write.
     */
    fun isVietnamTrailFeature(): Boolean {
        return allowedFeaturesInteractor
            .allowedFeatures()
            .value
            .contains(AllowedFeatures.ALLOW_VIETNAM_TRAIL)
    }


    fun isVietnamTrailFeatureFlow(): Flow<Boolean> {
        return allowedFeaturesInteractor
            .allowedFeatures()
            .map { it.contains(AllowedFeatures.ALLOW_VIETNAM_TRAIL) }
    }

    fun subscribeVietnamTrailFeature(coroutineScope: CoroutineScope) {

        // collectLatest cancels an unfinished setFeature when a newer code arrives; collection
        // lasts as long as the scope and the country flow.
        coroutineScope.launch(Dispatchers.IO) {
            currentCountryCodeInteractor
                .getCurrentCountryCodeFlow()
                .collectLatest { countryCode ->
                    allowedFeaturesInteractor.setFeature(
                        AllowedFeatures.ALLOW_VIETNAM_TRAIL,
                        countryCode == "vn",
                    )
                }
        }

    }
}
