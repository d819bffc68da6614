/*
 * Keeps ready-made composable lambdas as values on a single object, so every caller shares the
 * same lambda instance. renderPinBlock draws a PinBlock over the theme's elevated primary
 * background, filled with fixed, inert state. The other lambdas supply blank slot content and an
 * exit label styled with the theme's primary text color and title3 typography.
 */
package com.valvonix.feature.common.presentation.ui.pin_block

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

internal object ComposableSingletonsPinBlock {
    internal val renderPinBlock: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(
                    color = AppThemeParam.colors.backgroundPrimaryElevated,
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The arguments are positional, so which value lands in which field depends on
            // PinBlockUiState's parameter order. Reordering that constructor changes the meaning
            // here without a compile error when the types match. Every callback ignores its inputs
            // and does nothing.
            PinBlock(
                uiState = PinBlockUiState(
                    false,
                    false,
                    "",
                    PinValueUiState.EMPTY,
                    PinValueUiState.EMPTY,
                    PinValueUiState.EMPTY,
                    PinValueUiState.EMPTY,
                    { _: String, _: Context -> },
                    { },
                    { },
                    { },
                ),
            )
        }
    }

    /**
     * Both empty lambdas draw nothing and suit slots that need content but should show none.
     */
    internal val renderItemContainer: @Composable BoxScope.() -> Unit = { }

    internal val renderEmptyContent: @Composable () -> Unit = { }

    /**
     * With all four paddings at zero, the label sits flush in its row. Its text comes from the
     * shared resource module's exit string.
     */
    internal val renderExitButton: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 0.dp,
            ),
            text = stringResource(R.string.exit),
            color = AppThemeParam.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.title3,
        )
    }
}
