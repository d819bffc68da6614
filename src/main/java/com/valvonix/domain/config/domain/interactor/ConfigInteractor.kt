/*
 * Exposes one app-wide configuration backed by ConfigRepository's shared flow. fetchConfig
 * refreshes it and copies the newest remote Sentry trace rates into user storage, while getConfig
 * reads the replay cache and falls back to the local config when it is empty. awaitLoadConfig lets
 * a caller wait until a first config exists.
 */
package com.valvonix.domain.config.domain.interactor

import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.config.data.network.ConfigRepository
import com.valvonix.domain.config.domain.model.ConfigModal
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import timber.log.Timber

object ConfigInteractor {

    private val configRepository = ConfigRepository()

    fun awaitLoadConfig() {
        // Blocks the calling thread; first() returns at once when the replay cache already holds a
        // config, otherwise it waits for an emission.
        runBlocking(Dispatchers.IO) {
            configFlow.first()
        }
    }

    suspend fun fetchConfig() {
        configRepository.fetchConfig()

        // With nothing cached, the stored Sentry rates stay unchanged.
        val remoteConfig = ConfigRepository.config.replayCache.lastOrNull() ?: return
        UserDataStoreInteractor().setSentryTraceRate(remoteConfig.configPlatform.options.sentryTraceRate)
        UserDataStoreInteractor().setSentryProfileTraceRate(remoteConfig.configPlatform.options.sentryProfileTraceRate)
    }

    fun getConfig(): ConfigModal {
        return if (ConfigRepository.config.replayCache.isNotEmpty()) {
            Timber.e("ConfigInteractor getConfig from flow")
            ConfigRepository.config.replayCache[0]
        } else {
            Timber.e("ConfigInteractor getConfig from local")
            // Every read that misses the cache sends this event.
            AnalyticsInteractor.sendEvent(
                AnalyticsEvent.USE_LOCAL_CONFIG,
                AnalyticProvider.Firebase
            )
            configRepository.getLocalConfig()
        }
    }

    val config: ConfigModal
        /**
         * Without this name the getter would compile to getConfig() and clash with the function
         * above on the JVM.
         */
        @JvmName("config") get() = getConfig()

    val configErrorFlow: SharedFlow<Throwable?>
        get() = ConfigRepository.configError

    val configFlow: Flow<ConfigModal>
        get() = ConfigRepository.config

    suspend fun useLocalConfig() {
        configRepository.useLocalConfig()
    }

    suspend fun useRemoteConfig() {
        configRepository.useRemoteConfig()
    }
}
