/*
 * Draws an empty, full-width placeholder box at the verification banner's fixed height, filled
 * with a skeleton colour in the theme's large shape.
 */
package com.valvonix.account.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvonix.resource.ui.theme.shapes
import com.valvonix.resource.ui.theme.whiteSkeletonBackground

@ExperimentalMaterialApi
@Composable
fun AccVerificationBannerSkeleton(modifier: Modifier) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // background set here.
    Box(
        modifier
            .fillMaxWidth()
            .height(accVerificationBannerHeight)
            .background(whiteSkeletonBackground, shapes.large)
    )
}
