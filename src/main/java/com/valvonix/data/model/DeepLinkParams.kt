/*
 * Carries campaign attribution values with default fallbacks. Its companion holds the query-key
 * names for AppsFlyer and UTM parameters, plus a blank instance.
 */
package com.valvonix.data.model

data class DeepLinkParams(
    var campaign: String = "none",
    var medium: String = "android",
    var source: String = "mobile_main_app",
    var term: String = "none",
    var content: String = "none",
    var partnerCode: String? = null
) {
    companion object {
        const val APPSFLYER_CAMPAIGN = "campaign"
        const val APPSFLYER_HTTP_REF = "http_referrer"
        const val APPSFLYER_MEDIA_SOURCE = "media_source"
        const val UTM_SOURCE = "utm_source"
        const val UTM_MEDIUM = "utm_medium"
        const val UTM_CAMPAIGN = "utm_campaign"
        const val UTM_TERM = "utm_term"
        const val UTM_CONTENT = "utm_content"
        /**
         * Sets the five string fields to empty strings rather than their defaults, and leaves
         * partnerCode null.
         */
        val empty = DeepLinkParams("", "", "", "", "")
        const val PARTNER_CODE = "g"
    }
}
