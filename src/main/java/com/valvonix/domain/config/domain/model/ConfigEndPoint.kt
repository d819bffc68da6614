/*
 * Groups configured network addresses: websocket settings, API, web and auth URLs, real and demo
 * terminal URLs with onboarding variants, and promotion URLs.
 */
package com.valvonix.domain.config.domain.model

/**
 * Only webinarUrl, wpEndPoint and iconUrl may be null; every other property must be supplied.
 */
data class ConfigEndPoint(
    val websocket: ConfigWebsocket,
    val apiEndpoint: String,
    val newApiBaseUrl: String,
    val apiBaseUrl: String,
    val webViewUrl: String,
    val authUrl: String,
    val terminalUrlReal: String,
    val terminalUrlDemo: String,
    val terminalUrlRealOnboarding: String,
    val terminalUrlDemoOnboarding: String,
    val configPromotionsUrl: ConfigPromotionsUrl,
    val webinarUrl: String?,
    val wpEndPoint: String?,
    val getIdUrl: String,
    val baseUrl: String,
    val iconUrl: String?
)
