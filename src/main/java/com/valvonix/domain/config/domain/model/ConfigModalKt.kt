/*
 * Converts the network config response into the domain model, keeping only the platform entry
 * named exactly "android". That entry's options are copied into a ConfigOption, and its endpoints
 * into a ConfigEndPoint with nested websocket and promotion-URL objects. Both go into one
 * ConfigPlatform wrapped in ConfigModal.
 */
package com.valvonix.domain.config.domain.model

import com.valvonix.domain.config.data.network.ConfigResponse

fun ConfigResponse.toModal(): ConfigModal {
    // find takes the first entry whose name is "android"; if none matches, a plain Exception is
    // thrown, so callers must handle that failure.
    val platform = platforms.find { it.name == "android" } ?: throw Exception("no android data")
    // Arguments are passed by position, so reordering same-typed ConfigOption parameters would
    // silently swap values; note twoFaEnabled lands in is2FaEnabled.
    val configPlatform = ConfigPlatform(platform.name, platform.options.let {
        ConfigOption(
            it.sentryTraceRate, it.sentryProfileTraceRate, it.voting, it.countOfLoginToVote, it.hint,
            it.twoFaEnabled, it.minimumUsefulVersion, it.showDeleteAccount, it.promo, it.promoRegCashback,
            it.promo16Years, it.promoSpringOrNowruz, it.votingPauseDays, it.showBaseBannerAgain, it.promoSpringRaffle, it.withAuth, it.platform
        )
    }, ConfigEndPoint(
        platform.endPoint.websocket.let { ConfigWebsocket(it.real, it.demo, it.userdator, it.centrifuge) },
        platform.endPoint.apiEndpoint,
        platform.endPoint.newApiBaseUrl,
        platform.endPoint.apiBaseUrl,
        platform.endPoint.webViewUrl,
        platform.endPoint.authUrl,
        platform.endPoint.terminalUrlReal,
        platform.endPoint.terminalUrlDemo,
        platform.endPoint.terminalUrlRealOnboarding.orEmpty(),
        platform.endPoint.terminalUrlDemoOnboarding.orEmpty(),
        platform.endPoint.promotionUrl.let {
            // promotionUrl itself may be null; every language then falls back to "", so all
            // fourteen fields are non-null strings.
            ConfigPromotionsUrl(it?.en.orEmpty(), it?.ru.orEmpty(), it?.id.orEmpty(), it?.`in`.orEmpty(), it?.fa.orEmpty(), it?.tr.orEmpty(), it?.kk.orEmpty(),it?.ar.orEmpty(),it?.uz.orEmpty(),it?.az.orEmpty(),it?.ms.orEmpty(),it?.hi.orEmpty(),it?.vi.orEmpty(),it?.th.orEmpty())
        },
        platform.endPoint.webinarUrl,
        platform.endPoint.wpEndPoint,
        platform.endPoint.getIdUrl,
        platform.endPoint.baseUrl,
        platform.endPoint.iconUrl
    ))
    // The result holds the single android platform.
    return ConfigModal(configPlatform)
}
