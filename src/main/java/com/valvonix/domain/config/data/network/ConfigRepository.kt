/*
 * Fetches the mobile config over the network and publishes it to shared flows, falling back to the
 * bundled config string when the fetch or decoding fails. fetchConfig stores the raw remote JSON
 * first, then useRemoteConfig decodes it through ConfigResponse into a ConfigModal. The flows and
 * the raw remote JSON live in the companion, so every instance shares them. configError gets a
 * caught AssertionError, or null after any other outcome.
 */
package com.valvonix.domain.config.data.network

import com.valvonix.domain.config.domain.model.ConfigModal
import com.valvonix.domain.config.domain.model.toModal
import com.google.gson.Gson

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import net.javacrumbs.jsonunit.JsonAssert

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

import timber.log.Timber

class ConfigRepository : KoinComponent {

    private val apiService: ApiConfigService by inject()
    private val configFile by inject<String>(named("config_file"))

    /**
     * Decoding to the model goes through this lenient instance, so unknown keys in either config
     * are skipped.
     */
    val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    /**
     * Parsed with the default Json parser on first access, not at construction.
     */
    private val localConfigJson: JsonElement by lazy {
        Json.parseToJsonElement(configFile)
    }

    // Throws an AssertionError when the remote config differs from the bundled one
    private fun checkChangeConfig(remoteConfig: JsonObject) {
        val gson = Gson()
        val remoteJson = remoteConfig.toConfigModel().let { gson.toJson(it) }
        val localJson = localConfigJson.toConfigModel().let { gson.toJson(it) }
        JsonAssert.assertJsonEquals(remoteJson, localJson)
    }

    private fun JsonElement.toConfigModel(): ConfigModal = json.decodeFromJsonElement(ConfigResponse.serializer(), this).toModal()

    /**
     * The remote body is stored before the null check, so a null body clears rawRemoteConfig and
     * falls back to the bundled config.
     */
    suspend fun fetchConfig() {
        try {
            val rawConfig = apiService.getMobileConfig().body()
            rawRemoteConfig = rawConfig
            rawConfig ?: throw Exception("remote config body is null")
            useRemoteConfig()
            _configError.emit(null)
        } catch (e: AssertionError) {
            _configError.emit(e)
        } catch (e: Throwable) {
            _configError.emit(null)
            useLocalConfig()
        }
    }

    fun getLocalConfig(): ConfigModal = localConfigJson.toConfigModel()

    suspend fun useLocalConfig() {
        _config.emit(getLocalConfig())
        Timber.e("getConfig use LOCAL config")
    }

    suspend fun useRemoteConfig() {
        // Throws if called before fetchConfig has stored a non-null body.
        val config = rawRemoteConfig ?: throw Exception("rawRemoteConfig is null")
        _config.emit(config.toConfigModel())
        Timber.e("getConfig use REMOTE config")
    }

    companion object {

        /**
         * A network failure throws before this is assigned, leaving the previous value.
         */
        private var rawRemoteConfig: JsonObject? = null

        /**
         * Replay of one with DROP_OLDEST, so emit never suspends and late collectors get only the
         * latest config.
         */
        private val _config = MutableSharedFlow<ConfigModal>(1, 0, BufferOverflow.DROP_OLDEST)
        val config: SharedFlow<ConfigModal> = _config

        private val _configError = MutableSharedFlow<Throwable?>(1, 0, BufferOverflow.DROP_OLDEST)
        val configError: SharedFlow<Throwable?> = _configError
    }


}
