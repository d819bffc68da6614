/*
 * Sends a token refresh request through a newly built Retrofit client and returns the parsed
 * response, or null once repeated failures push the attempt counter past its limit. execute calls
 * getRefreshApi, which builds an OkHttpClient on the shared single-request dispatcher with a
 * header interceptor plus tagging, logging and retry interceptors, then creates
 * ApiAuthNewHttpService from it. refreshCounter belongs to the object, so all callers share it:
 * each attempt raises it and any success sets it back to zero.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.core.DeviceDataInteractor
import com.valvonix.core.network.interceptor.LogDebug
import com.valvonix.core.network.interceptor.LogHttpIntoSentryInterceptor
import com.valvonix.core.network.interceptor.RefreshRequestTag
import com.valvonix.core.network.interceptor.TaggingInterceptor
import com.valvonix.domain.auth.repository.model.request.RefreshTokenReq
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.http.data.interceptor.RetryInterceptor
import com.valvonix.domain.http.data.request_models.RefreshTokenRequestModel
import com.valvonix.feature.http.domain.repository.remote.api.ApiAuthNewHttpService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit

object RefreshTokenRequestExecutor : BaseRequestExecutor<RefreshTokenRequestModel> {

    /**
     * Counts consecutive attempts; once it is above 3, the catch branch stops and returns null.
     */
    private var refreshCounter: Int = 0

    // Shared by every refresh client so that only one refresh request runs at a time
    val dispatcher: Dispatcher = Dispatcher().apply {
        maxRequests = 1
    }

    /**
     * Read once, when the object is first accessed, so later config changes do not reach refresh
     * clients.
     */
    private val newApiBaseUrl =
        ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl

    val json: Json = Json { configureJson(this) }

    /**
     * Response fields the model lacks are skipped instead of failing decoding, and null properties
     * are left out of encoded request bodies.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.run {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }

    /**
     * Header values are computed inside the lambda, so each network call reads the current device
     * id, language and time zone and gets a new X-Request-ID.
     */
    private fun getHttpHeaderInterceptor(userAgent: String, appState: String): Interceptor {
        return Interceptor { chain ->
            val deviceId = DeviceDataInteractor.getDeviceId()
            val currentAppLang = LanguageInteractor().getCurrentIsoLanguage()
            val timeZone = TimeZone.getDefault().id

            val request = chain.request()
                .newBuilder()
                .header("User-Agent", userAgent)
                .header("X-Request-ID", UUID.randomUUID().toString())
                .header("Accept-Language", currentAppLang)
                .header("X-Device-ID", deviceId)
                .header("X-Device-Type", "android")
                .header("X-App-State", appState)
                .header("X-Timezone", timeZone)
            chain.proceed(request.build())
        }
    }

    private fun getRefreshApi(requestModel: RefreshTokenRequestModel): ApiAuthNewHttpService {
        val clientBuilder = OkHttpClient.Builder()

        val tagInterceptor = TaggingInterceptor(
            RefreshRequestTag(
                requestModel.parentRequestId,
                requestModel.parentRequestUrl
            )
        )

        // Defined before the builder is configured but only called at the end, so the client it
        // builds carries every setting applied below.
        fun provideRetrofit(
        ): Retrofit =
            Retrofit.Builder()
                .baseUrl(newApiBaseUrl)
                .client(clientBuilder.build())
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .build()
        with(clientBuilder) {
            // The client is new on each refresh, but every such client shares this one dispatcher.
            dispatcher(dispatcher)
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            addNetworkInterceptor(
                getHttpHeaderInterceptor(
                    userAgent = requestModel.userAgent,
                    appState = requestModel.appState
                )
            )
            // Application interceptors run in the order they are added: tagging first, then
            // whatever LogDebug adds, then the Sentry logger, with RetryInterceptor last.
            addInterceptor(tagInterceptor)
            retryOnConnectionFailure(true)
            LogDebug(this).addInterceptors()
            addInterceptor(LogHttpIntoSentryInterceptor())
            addInterceptor(RetryInterceptor())
            // Redirect responses come back to the caller unchanged instead of being followed.
            followRedirects(false)
        }
        return provideRetrofit().create(ApiAuthNewHttpService::class.java)
    }

    /**
     * Returns the refresh response, or null after the counter passes 3; the result is typed Any?,
     * so callers must cast it.
     */
    override suspend fun execute(requestModel: RefreshTokenRequestModel): Any? {
        return try {
            // Incremented before the call, so an exception leaves this attempt counted; the also
            // block below resets it only on success.
            refreshCounter++
            getRefreshApi(requestModel)
                .refreshTokenSuspend(
                    RefreshTokenReq(
                        refreshToken = requestModel.refreshToken
                    )
                ).also {
                    refreshCounter = 0
                }
        } catch (e: Exception) {
            // Retries until the attempt counter passes its limit
            while (true) {
                // For example, after four failed attempts the counter is 4, so this returns null
                // without sending another request.
                if (refreshCounter > 3) return null else {
                    execute(requestModel)?.let { return it }
                    delay(1000)
                    try {
                        refreshCounter++
                        return getRefreshApi(requestModel)
                            .refreshTokenSuspend(
                                RefreshTokenReq(
                                    refreshToken = requestModel.refreshToken
                                )
                            ).also { refreshCounter = 0 }
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
