/*
 * Points outgoing requests at a base address picked by their "api_url" header. The header value
 * maps to one of the configured endpoint URLs or a network-setting URL, and that base supplies the
 * host, the port and a path prefix placed before the request's own path. Requests without the
 * header, or with a value not in the table, go through untouched. The base is looked up on every
 * request, and the "api_url" header stays on the forwarded request.
 */
package com.valvonix.api.common.data.server.network.interseptor

import android.annotation.SuppressLint
import com.valvonix.core.network.NetworkSetting
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import java.io.IOException
import java.net.URL
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent

class ChangeBaseUrlInterceptor : Interceptor, KoinComponent {

    @SuppressLint("LogNotTimber")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // preference of base URL
        val domain = when (request.headers["api_url"]) {
            "api_sessions" -> ConfigInteractor.config.configPlatform.configEndPoint.authUrl
            "api_auth" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_user" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_quotes" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_notifications" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_disable_notifications" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_verification_email" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_verification_phone" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_verification_document" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_auth_2fa" -> ConfigInteractor.config.configPlatform.configEndPoint.authUrl
            "api_login_2fa" -> ConfigInteractor.config.configPlatform.configEndPoint.authUrl
            "api_custom_menu" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_account_groups" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_change_type" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_premium_analytics" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_get_id" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_wp" -> ConfigInteractor.config.configPlatform.configEndPoint.apiEndpoint
            "api" -> ConfigInteractor.config.configPlatform.configEndPoint.apiEndpoint
            "config" -> NetworkSetting.configUrl
            "feedback" -> NetworkSetting.feedbackUrl
            "api_auth_trades" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "ai_analytics" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_user_profile" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_config_account" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_create_account" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_accounts" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_auth_new" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_mfa" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_account" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_invite_friend" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_partnership" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_auth_password" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            "api_base_user" -> ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
            "api_login" -> ConfigInteractor.config.configPlatform.configEndPoint.baseUrl
            else -> null
        }
        // A missing header or an unlisted value gives a null domain and skips the rewrite. A base
        // string that is not a valid URL makes URL() throw MalformedURLException, an IOException
        // that leaves intercept.
        domain?.let {
            val originalBase = URL(it)
            val originalHost = originalBase.host
            val originalPath = originalBase.path

            // Keeps the non-empty parts of the base path in order: "/api/v2/" splits into ["",
            // "api", "v2", ""], the last non-empty index is 2, and take(3) plus filter leave
            // ["api", "v2"]. An empty path gives index -1 and no segments.
            val pathSegmentsOrigin = originalPath.split('/')
                .take(originalPath.split('/').indexOfLast { it.isNotEmpty() } + 1)
                .filter { it.isNotBlank() }

            val updatedBuilder = request.url.newBuilder()

            // Removes the leading path segment once for each non-blank segment, so the request's
            // segments can be added back after the base prefix. The path "/users/me" needs two
            // removals.
            val pathSegmentsRequest = request.url.pathSegments.filter { it.isNotBlank() }
            for (i in pathSegmentsRequest.indices) {
                updatedBuilder.removePathSegment(0)
            }
            // Host, port and path come from the base URL. The scheme and query stay as in the
            // request.
            updatedBuilder.host(originalHost).port(if (originalBase.port != -1) originalBase.port else originalBase.defaultPort)
            // Base segments go first. The request's segments are then read from the unchanged
            // request.url, so a base of "/api/v2/" and a request to "/users/me" give
            // "/api/v2/users/me".
            pathSegmentsOrigin.forEach { updatedBuilder.addPathSegment(it) }
            request.url.pathSegments.filter { it.isNotBlank() }.forEach { updatedBuilder.addPathSegment(it) }

            // this endpoint expects a trailing slash
            if (request.headers["api_url"] == "api_config_account") {
                // An empty segment is rendered as a "/" after the last segment.
                updatedBuilder.addPathSegment("")
            }

            // newBuilder keeps the method, headers and body, so only the URL changes.
            val urls = request.newBuilder().url(updatedBuilder.build()).build()
            request = urls
        }
        return chain.proceed(request)
    }
}
