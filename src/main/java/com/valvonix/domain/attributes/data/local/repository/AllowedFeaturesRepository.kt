/*
 * Holds feature sets and flow flags in companion-level state flows, so every instance of this
 * class reads and writes the same values. Locally added features and server-provided features are
 * kept in separate sets. Callers observe the read-only views, while the instance methods replace
 * the stored values. The loaded flag is raised only after the server set is published.
 */
package com.valvonix.domain.attributes.data.local.repository

import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinComponent

class AllowedFeaturesRepository : KoinComponent {

    companion object {

        private val _allowedFeatures: MutableStateFlow<Set<AllowedFeatures>> = MutableStateFlow(
            setOf()
        )
        val allowedFeatures: StateFlow<Set<AllowedFeatures>> = _allowedFeatures

        //Features received from server
        private val _allowedFeaturesFromServer: MutableStateFlow<Set<AllowedFeatures>> =
            MutableStateFlow(
                setOf()
            )
        val allowedFeaturesFromServer: StateFlow<Set<AllowedFeatures>> =
            _allowedFeaturesFromServer.asStateFlow()

        private val _isFeaturesLoadedFromServer: MutableStateFlow<Boolean> =
            MutableStateFlow(false)
        val isFeaturesLoadedFromServer: StateFlow<Boolean> =
            _isFeaturesLoadedFromServer.asStateFlow()

        private val _isRegistrationFlow: MutableStateFlow<Boolean?> =
            MutableStateFlow(null)
        val isRegistrationFlow: StateFlow<Boolean?> =
            _isRegistrationFlow

        private val _isShowOnBoarding = MutableStateFlow<Boolean?>(null)
        val isShowOnBoarding: StateFlow<Boolean?> =
            _isShowOnBoarding

        private val _isChooseFastVerification= MutableStateFlow<Boolean?>(null)
        val isChooseFastVerification: StateFlow<Boolean?> =
            _isChooseFastVerification

    }

    /**
     * Copies the set and adds to the copy, because StateFlow notifies collectors only when the new
     * value differs from the old one. Adding a feature that is already present gives an equal set,
     * so nothing is emitted.
     */
    fun add(allowedFeature: AllowedFeatures) {
        _allowedFeatures.update {
            val newSet = it.toMutableSet()
            newSet.add(allowedFeature)
            return@update newSet
        }
    }

    fun remove(allowedFeature: AllowedFeatures) {
        _allowedFeatures.update {
            val newSet = it.toMutableSet()
            newSet.remove(allowedFeature)
            return@update newSet
        }
    }

    fun setChooseFastVerification(isFastVerification: Boolean) {
        _isChooseFastVerification.update {
            return@update isFastVerification
        }
    }

    /**
     * Keeps only strings that exactly match an AllowedFeatures constant name, dropping unknown
     * names and duplicates. Three names where one matches nothing yield a set of two.
     */
    suspend fun setFeatureFromServer(featureList: List<String>) {
        val newSet = featureList.mapNotNull {
            AllowedFeatures.entries.find { feature ->
                feature.name == it
            }
        }.toSet()
        // Publishes the set before raising the loaded flag, so observers waiting on the flag
        // already see the new set.
        _allowedFeaturesFromServer.emit(newSet)
        _isFeaturesLoadedFromServer.emit(true)
    }

    suspend fun setRegistrationFlow(isRegistration: Boolean?) {
        _isRegistrationFlow.emit(isRegistration)
    }

    suspend fun setOnBoardingFlow(isShowOnBoarding: Boolean?) {
        _isShowOnBoarding.emit(isShowOnBoarding)
    }

}
