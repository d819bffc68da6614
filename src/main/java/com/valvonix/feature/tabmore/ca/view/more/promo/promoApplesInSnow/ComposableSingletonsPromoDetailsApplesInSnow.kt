/*
 * Holds two composable lambdas as top-level values: one calls Scaffold with two null arguments,
 * and the other draws the left-arrow drawable tinted white with content description "Back".
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.promoApplesInSnow

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valvonix.R
import com.valvonix.resource.ui.theme.AppWhite

internal val lambda_1: @Composable () -> Unit = {
    Scaffold(null, null)
}

internal val lambda_2: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_left), "Back", tint = AppWhite)
}
