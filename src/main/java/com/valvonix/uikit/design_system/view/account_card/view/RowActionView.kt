/*
 * Draws one clickable action cell in a row, with an icon above a caption, both at half opacity
 * when the action is disabled. The cell takes an equal share of its Row's width through weight, so
 * several cells split the row evenly. An optional callback receives the cell's layout coordinates
 * each time it is positioned. Previews render the cell in two locales and at two widths.
 */
package com.valvonix.uikit.design_system.view.account_card.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.account_card.AccountInfoView
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

/**
 * It is a RowScope extension, so it can only be called inside a Row, which is what makes weight
 * available.
 */
@Composable
internal fun RowScope.RowActionView(uiState: RowActionViewUiState) {
    // Surface carries the click and the enabled state, so a disabled action ignores taps, and its
    // transparent color lets the row's background show. The positioning listener is added only
    // when a callback is given; otherwise the bare Modifier leaves the chain unchanged. Keying
    // remember on the callback keeps the same lambda across recompositions until the callback
    // instance changes.
    Surface(
        onClick = uiState.onClick,
        modifier = Modifier
            .then(
                uiState.onLayoutCoordinates?.let { onLayout ->
                    Modifier.onGloballyPositioned(
                        remember(onLayout) {
                            { layoutCoordinates -> onLayout(layoutCoordinates) }
                        }
                    )
                } ?: Modifier
            )
            .weight(1f)
            .fillMaxHeight()
            .testTagAndId(uiState.testTag + ".RowActionView"),
        enabled = uiState.isEnabled,
        color = Color.Transparent
    ) {
        // The Box fills the whole weighted cell, so the Column can be centred in it rather than
        // sitting at the TopStart default.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // lighting multiplies the icon's RGB by iconsTertiary and then adds iconsPrimary,
                // which tints the drawable with theme colors. The title doubles as its content
                // description.
                Image(
                    modifier = Modifier
                        .height(24.dp)
                        .placeholder(uiState.isSkeleton),
                    painter = painterResource(id = uiState.iconResId),
                    contentDescription = uiState.title,
                    alpha = if (uiState.isEnabled) 1f else 0.5f,
                    colorFilter = ColorFilter.lighting(
                        multiply = AppThemeParam.colors.iconsTertiary,
                        add = AppThemeParam.colors.iconsPrimary
                    )
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The caption color uses the same 1 or 0.5 alpha rule as the icon, so both dim
                // together.
                Text(
                    modifier = Modifier
                        .testTagAndId(uiState.testTag + ".Title")
                        .placeholder(uiState.isSkeleton),
                    text = uiState.title,
                    color = AppThemeParam.colors.textPrimary.copy(
                        alpha = if (uiState.isEnabled) 1f else 0.5f,
                    ),
                    style = AppThemeParam.typography.caption1,
                )
            }
        }
    }
}

/**
 * Renders ru and fa at the default width, and ru at 360 dp and 600 dp, to check the caption in
 * narrow and wide rows.
 */
@Preview("ru", locale = "ru", group = "RowActionView")
@Composable
@Preview("fa", locale = "fa", group = "RowActionView")
@Preview("small ru", locale = "ru", widthDp = 360, group = "RowActionView")
@Preview("large ru", locale = "ru", widthDp = 600, group = "RowActionView")
private fun testRowActionView() {
    AppTheme {
        // A Row is needed because RowActionView is a RowScope extension.
        Row {
            RowActionView(
                RowActionViewUiState(
                    title = "Deposit",
                    iconResId = R.drawable.ic_deposit,
                    onClick = {},
                    isSkeleton = false,
                    isEnabled = true,
                    testTag = AccountInfoView.TEST_TAG + ".Deposit"
                )
            )
        }
    }
}
