/*
 * Holds the close icon for a promo banner as a stored composable lambda, not a function, so
 * callers can pass it straight into a slot parameter.
 */
package com.valvonix.feature.common.presentation.tabmore.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.resource.R
import com.valvonix.uikit.theme.appWhite

// White close cross drawn over a gray circle.
internal val bannerCloseIcon: @Composable () -> Unit = {
    Box {
        // Drawn first so it sits underneath, because Box paints its children in order; swapping
        // the two Icons would hide the cross.
        Icon(
            painterResource(id = R.drawable.ic_ellipse_gray),
            modifier = Modifier
                .height(20.dp)
                .width(20.dp)
                .align(Alignment.Center),
            contentDescription = "Back"
        )
        // At 14dp inside the 20dp backdrop it leaves a 3dp gray ring on each side, and the white
        // tint replaces the content color that Icon applies by default.
        Icon(
            painter = painterResource(id = R.drawable.ic_close_black_rounded_32),
            contentDescription = "Back",
            modifier = Modifier
                .width(14.dp)
                .height(14.dp)
                .align(Alignment.Center),
            tint = appWhite
        )
    }
}
