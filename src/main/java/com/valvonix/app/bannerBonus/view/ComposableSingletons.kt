/*
 * Holds a prebuilt composable for a close button. It is a 48 dp box, padded 16 dp on the top and
 * end, with two icons stacked at its center.
 */
package com.valvonix.app.bannerBonus.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.R
import com.valvonix.resource.ui.theme.AppWhite

@Suppress("FunctionName")
object ComposableSingletons {
    object BonusBannerScreenKt {
        // Close button: white cross drawn over a gray ellipse
        internal val `lambda-1` =
            @Composable {
                // The 16 dp top and end padding leaves a 32 dp square inside the 48 dp box,
                // anchored at its lower left. The icons center in that square, not in the full
                // box.
                Box(
                    modifier = Modifier
                        .width(48.dp)
                        .height(48.dp)
                        .padding(
                            top = 16.dp,
                            end = 16.dp
                        ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // This icon is drawn first, so it lies beneath the cross.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_ellipse_gray),
                        contentDescription = "Back",
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                    // The cross is shrunk to 16 dp and tinted AppWhite so that it stands out
                    // against the ellipse drawn below it.
                    Icon(
                        painter = painterResource(
                            id = R.drawable.ic_close_black_rounded_32
                        ),
                        contentDescription = "Back",
                        modifier = Modifier
                            .width(16.dp).height(16.dp)
                            .align(Alignment.Center),
                        tint = AppWhite
                    )
                }
            }
    }
}
