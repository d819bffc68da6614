/*
 * Draws one swipe action as a full-height colored box with a tinted icon centered inside it.
 */
package com.valvonix.uikit.view.list.item.swipe

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Only the height is filled, so the width comes from the caller's layout, or else the box sizes to
 * the icon.
 */
@Composable
fun SwipeActionContentItem(
    backgroundColor: Color,
    @DrawableRes iconRes: Int,
    iconTint: Color,
    contentDescription: String
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon's own Center alignment overrides the box's TopStart default, so the icon stays
        // centered within the colored area.
        Icon(
            painterResource(id = iconRes),
            contentDescription,
            modifier = Modifier.align(Alignment.Center),
            tint = iconTint
        )
    }
}
