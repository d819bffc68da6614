/*
 * Two composable button labels for a row-scoped slot. Each one shows a centered string resource in
 * the shared button text style.
 */
package com.valvonix.feature.gold_state.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.valvonix.resource.R
import com.valvonix.resource.ui.theme.mainDark
import com.valvonix.uikit.theme.button

/**
 * Label in white that reads the got_it string.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.got_it),
        color = Color.White,
        textAlign = TextAlign.Center,
        style = button
    )
}

/**
 * Label in mainDark that reads the learn_more string.
 */
internal val lambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.learn_more),
        color = mainDark,
        textAlign = TextAlign.Center,
        style = button
    )
}
