/*
 * Shows a placeholder banner in the same card frame and size as real banners, filled with the
 * skeleton background color.
 */
package com.valvonix.feature.common.presentation.tabmore.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.theme.shapes
import com.valvonix.uikit.theme.whiteSkeletonBackground

@ExperimentalMaterialApi
@Composable
fun PromoBannerSkeletonDefault(
    modifier: Modifier = Modifier
) {
    // Zero elevation and an empty click handler mean the card still reacts to a tap visually but
    // runs no action.
    PromoBannerCard(modifier, 0.dp, { }) {
        // fillMaxSize stretches the box to the card's 88dp height, and the background is clipped
        // to shapes.large rather than to the card's 10dp corners.
        Box(
            modifier = Modifier
                .background(
                    color = whiteSkeletonBackground,
                    shape = shapes.large
                )
                .fillMaxSize()
        )
    }
}
