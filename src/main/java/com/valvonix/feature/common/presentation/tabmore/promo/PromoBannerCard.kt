/*
 * Wraps a clickable Material Card with a fixed height and corner radius, passing the caller's
 * modifier, elevation, click handler and content through unchanged.
 */
package com.valvonix.feature.common.presentation.tabmore.promo

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@ExperimentalMaterialApi
@Composable
fun PromoBannerCard(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Height comes after the caller's modifier, so a height the caller already set still wins over
    // 88dp.
    androidx.compose.material.Card(
        modifier = modifier
            .height(88.dp),
        onClick = onClick,
        shape = RoundedCornerShape(10.dp),
        elevation = elevation,
        content = content
    )
}
