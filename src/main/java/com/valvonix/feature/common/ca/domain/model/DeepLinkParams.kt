/*
 * Carries campaign attribution values, with defaults for an untagged install, and names the
 * referrer, UTM and AppsFlyer keys those values are read from.
 */
package com.valvonix.feature.common.ca.domain.model

data class DeepLinkParams constructor(
    var campaign: String = "none",
    var medium: String = "android",
    var source: String = "mobile_main_app",
    var term: String = "none",
    val content: String = "mobile_main_app",
    var partnerCode: String? = null
) {

    companion object {
        /**
         * Is an all-blank instance, unlike the default constructor, which fills in none, android
         * and mobile_main_app.
         */
        val empty: DeepLinkParams = DeepLinkParams("", "", "", "", "", null)

        //referrer keys
        const val APPSFLYER_HTTP_REF = "http_referrer"
        const val APPSFLYER_MEDIA_SOURCE = "media_source"
        const val APPSFLYER_CAMPAIGN = "campaign"

        const val UTM_SOURCE = "utm_source"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_TERM = "utm_term"
        const val UTM_CONTENT = "utm_content"
        const val UTM_CAMPAIGN = "utm_campaign"

        //AppsFlyer deepLink values
        const val APPSFLYER_DEEPLINK = "appsflyer_deeplink"
        const val APPSFLYER_DEEP_LINK = "af_dp"
        const val APPSFLYER_ANDROID_URL = "af_android_url"

        const val PARTNER_CODE = "g"
        const val PROTOCOL_DEEP_LINK = "com.valvonix://"

    }

}
