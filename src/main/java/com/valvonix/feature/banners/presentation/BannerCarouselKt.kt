/*
 * Shows the banners for one place in a carousel, drawing nothing until the view model's flow first
 * emits or when its banner list is empty.
 */
package com.valvonix.feature.banners.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.valvonix.domain.banner.model.BannerPlaces
import com.valvonix.uikit.design_system.view.banner.Banner
import com.valvonix.uikit.design_system.view.banner.BannersContainerStateUI

@Composable
fun BannerCarousel(
    bannerPlace: BannerPlaces,
    values: PaddingValues = PaddingValues()
) {
    val vm = remember { BannerCarouselVM() }
    val state: BannersContainerStateUI? = vm
        .getBanners(bannerPlaces = bannerPlace)
        .collectAsState(initial = null).value

    state?.run {
        if (banners.isNotEmpty()) {
            // The caller's padding replaces the state's padding on a copy, leaving the emitted
            // state unchanged.
            Banner(this.copy(padding = values))
        }
    }
}
