/*
 * Declares the kotlinx.serialization models that a JSON config payload decodes into: a list of
 * platforms, each with an options block and an endpoints block, which in turn nests websocket
 * addresses and per-language promotion links. @SerialName maps the payload's snake_case keys onto
 * camelCase properties. Properties with a default may be missing from the JSON, while non-null
 * properties without one must be present or decoding throws.
 */
package com.valvonix.domain.config.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root of the payload; the platforms keep the order of the JSON array, and nothing here picks one
 * by name.
 */
@Serializable
data class ConfigResponse(
    val platforms: List<Platform>
) {
    /**
     * The JSON key "end_points" is plural but decodes into a single endPoint object.
     */
    @Serializable
    data class Platform(
        val name: String,
        val options: Option,
        @SerialName("end_points") val endPoint: EndPoint
    ) {
        @Serializable
        data class Option(
            @SerialName("sentry_trace_rate") val sentryTraceRate: Double,
            @SerialName("sentry_profile_trace_rate") val sentryProfileTraceRate: Double,
            val voting: Boolean,
            @SerialName("count_of_login_to_vote") val countOfLoginToVote: Int,
            val hint: Boolean,
            @SerialName("2fa_enabled") val twoFaEnabled: Boolean,
            @SerialName("android_useful_version") val minimumUsefulVersion: String? = null,
            @SerialName("show_delete_account") val showDeleteAccount: Boolean? = null,
            val promo: Boolean,
            @SerialName("promo_reg_cashback") val promoRegCashback: Boolean = false,
            @SerialName("promo_16_years") val promo16Years: Boolean = false,
            @SerialName("promo_spring_and_nowruz_raffle") val promoSpringOrNowruz: Boolean = false,
            @SerialName("voting_pause_days") val votingPauseDays: Int,
            @SerialName("show_base_banner_again") val showBaseBannerAgain: Int,
            @SerialName("promo_spring_raffle") val promoSpringRaffle: Boolean = false,
            @SerialName("with_auth") val withAuth: Boolean,
            val platform: List<String>
        )

        /**
         * URLs are kept as plain strings and are not checked as URLs. Only the onboarding
         * terminals, promotion, webinar, wp and icon entries may be absent.
         */
        @Serializable
        data class EndPoint(
            @SerialName("api_endpoint") val apiEndpoint: String,
            @SerialName("new_api_base_url") val newApiBaseUrl: String,
            @SerialName("api_base_url") val apiBaseUrl: String,
            @SerialName("web_view_url") val webViewUrl: String,
            @SerialName("auth_url") val authUrl: String,
            @SerialName("terminal_url_real") val terminalUrlReal: String,
            @SerialName("terminal_url_demo") val terminalUrlDemo: String,
            @SerialName("terminal_url_real_onboarding") val terminalUrlRealOnboarding: String? = null,
            @SerialName("terminal_url_demo_onboarding") val terminalUrlDemoOnboarding: String? = null,
            @SerialName("promotion_url") val promotionUrl: PromotionUrl? = null,
            val websocket: Websocket,
            @SerialName("webinar_url") val webinarUrl: String? = null,
            @SerialName("base_url") val baseUrl: String,
            @SerialName("wp_endpoint") val wpEndPoint: String? = null,
            @SerialName("get_id_url") val getIdUrl: String,
            @SerialName("icon_url") val iconUrl: String? = null,
        ) {

            // All four addresses are required, and the key "centrifugo" fills centrifuge.
            @Serializable
            data class Websocket(
                val real: String,
                val demo: String,
                val userdator: String,
                @SerialName("centrifugo") val centrifuge: String

            )

            // Language codes key the links. `in` needs backticks because it is a Kotlin keyword,
            // and only id, in and ar may be absent.
            @Serializable
            data class PromotionUrl(
                val en: String,
                val ru: String,
                val id: String? = null,
                val `in`: String? = null,
                val fa: String,
                val tr: String,
                val uz: String,
                val kk: String,
                val ar: String? = null,
                val az: String,
                val hi: String,
                val th: String,
                val ms: String,
                val vi: String
            )
        }
    }
}
