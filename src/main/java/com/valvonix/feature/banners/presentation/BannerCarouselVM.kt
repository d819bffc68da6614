/*
 * Turns the banners stored for a given place into UI state and handles taps on them. getBanners
 * maps each emission of the interactor's flow through the mapper into a BannersContainerStateUI
 * whose click callback is this view model's onClick. A tap first logs a "Banner" click event and
 * then, only if checkUserNotRestricted passes, hands a navigation target to the coordinator: a web
 * view screen for gold-status URLs, or a URI screen for everything else.
 */
package com.valvonix.feature.banners.presentation

import android.net.Uri
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.banner.interactor.BannerInteractor
import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.UriScreen
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.banners.domain.repository.BannerEntityToBannerStateUIMapper
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.uikit.design_system.view.banner.BannersContainerStateUI
import java.net.URLDecoder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BannerCarouselVM : BaseViewModel() {
    private val bannerInteractor: BannerInteractor = BannerInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val configInteractor = ConfigInteractor

    private val bannerEntityToBannerStateUIMapper = BannerEntityToBannerStateUIMapper()

    // Gold status banners open in the in-app web view; all others are routed by their URI.
    private fun onClick(uri: String, title: String) {
        val baseUrl = configInteractor.getConfig().configPlatform.configEndPoint.webViewUrl
        // This is a plain substring test, so the URI must contain the configured web view base
        // immediately followed by this exact path and query; extra query parameters after it still
        // match.
        val urlContainsServicesGoldStatus =
            uri.contains(baseUrl + "services/gold-status?is_webview=true")
        if (urlContainsServicesGoldStatus) {
            // The event is sent before the restriction check, so taps are logged even when
            // navigation is then suppressed.
            AnalyticsInteractor.sendEventClicked(
                "Banner",
                extraProperties = listOf("banner_name" to uri),
            )
            if (checkUserNotRestricted()) {
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.WebViewScreen(WebViewScreenParams(title, uri)),
                )
            }
        } else {
            // The logged name is the URL-decoded "url" query parameter when one is present (for
            // example "a%20b" is logged as "a b"), otherwise the whole raw URI.
            AnalyticsInteractor.sendEventClicked(
                "Banner",
                extraProperties = listOf(
                    "banner_name" to
                            (Uri.parse(uri).getQueryParameter("url")?.let { encode -> URLDecoder.decode(encode, "UTF-8") }
                                ?: uri),
                )
            )
            if (checkUserNotRestricted())
                coordinatorInteractor.setNavigateObject(UriScreen(Uri.parse(uri), title))
        }
    }

    /**
     * Every emission of the interactor's flow produces a fresh state, and copy swaps in this view
     * model's onClick as the tap handler.
     */
    fun getBanners(bannerPlaces: BannerPlaces): Flow<BannersContainerStateUI> =
        bannerInteractor.getBanners(bannerPlaces).map { bannersList ->
            BannersContainerStateUI(
                bannerEntityToBannerStateUIMapper.mapToListBannerStateUI(bannersList),
            ).copy(onClick = ::onClick)
        }
}
