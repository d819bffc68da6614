/*
 * Renders a panel that fills the available height with bgColor and shows one tinted drawable icon
 * centered in it.
 */
package com.valvonix.quotes.presentation.view.old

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

@Deprecated(message = "Use component from design system")
@Composable
fun SwipeActionContentItem(
    bgColor: Color,
    @DrawableRes iconResId: Int,
    contentColor: Color,
    description: String
) {
    // Only the height is filled, so the width follows the icon unless the caller constrains it.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon's own align(Center) overrides the Box's TopStart alignment, so TopStart has no
        // effect on this child.
        Icon(
            modifier = Modifier.align(Alignment.Center),
            painter = painterResource(iconResId),
            contentDescription = description,
            tint = contentColor
        )
    }
}
