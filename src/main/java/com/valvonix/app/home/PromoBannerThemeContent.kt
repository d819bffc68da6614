/*
 * Composable content that draws a full-width promo banner skeleton placeholder. It is wrapped in a
 * light Material theme with a dark gray primary colour and the shared gray-white background.
 */
package com.valvonix.app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valvonix.feature.common.presentation.tabmore.promo.PromoBannerSkeletonDefault
import com.valvonix.resource.ui.theme.grayWhiteBackground

class PromoBannerThemeContent(
    private val promoBannerModel: PromoBannerModel, private val padding: PaddingValues
) {
    @Composable
    operator fun invoke() {
        // The theme only covers this content, so the skeleton picks up these colours without
        // changing the surrounding screen.
        MaterialTheme(
            colors = lightColors(
                primary = Color.DarkGray,
                background = grayWhiteBackground
            )
        ) {
            // Padding is applied after the background, so the padded area is also painted
            // gray-white.
            PromoBannerSkeletonDefault(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(grayWhiteBackground)
                    .padding(padding)
            )
        }
    }
}
