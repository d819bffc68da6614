/*
 * Attribution fields with defaults, plus companion constants that hold parameter names, a prefix
 * and the default values.
 */
package com.valvonix.domain.deep_links.data

/**
 * Every field except medium is var, so it can be reassigned after construction. partnerCode is the
 * only nullable one and stays null unless it is set.
 */
data class DeepLinkParams(
    var campaign: String = DEFAULT_CAMPAIGN,
    val medium: String = "android",
    var source: String = DEFAULT_SOURCE,
    var term: String = DEFAULT_TERM,
    var content: String = DEFAULT_CONTENT,
    var partnerCode: String? = null,
) {
    companion object {
        const val C = "c"
        const val CAMPAIGN = "campaign"
        const val PID = "pid"
        const val MEDIA_SOURCE = "media_source"
        const val PARTNER_CODE_PREFIX = "g_"
        const val PARTNER_CODE = "g"
        /**
         * Campaign, term and content default to empty strings, while source has a non-empty
         * default.
         */
        const val DEFAULT_CAMPAIGN = ""
        const val DEFAULT_SOURCE = "mobile_main_app"
        const val DEFAULT_TERM = ""
        const val DEFAULT_CONTENT = ""
        const val AF_SUB1 = "af_sub1"
        const val AF_SUB2 = "af_sub2"
        const val AF_SUB3 = "af_sub3"
        const val AF_SUB4 = "af_sub4"
        const val AF_SUB5 = "af_sub5"
        const val PARTNER_CODE_NEW = "deep_link_value"
        const val PARTNER_CODE_SUB = "deep_link_sub1"
    }
}
