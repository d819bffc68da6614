/*
 * Renders the quotes main screen's top bar: a nav bar with a localized title, no leading icon, and
 * one education button on its trailing side. The button's enabled state, its icon tint and an
 * optional indicator dot all follow the isEnabledEducation and isShowEducationIndicator flags of
 * the screen state. A click is not handled here but sent as OnEducation through processAction.
 */
package com.valvonix.quotes.presentation.main.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState
import com.valvonix.quotes.presentation.main.initialQuotesMainScreenUiState
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun ToolbarBlock(
    uiState: QuotesMainScreenUiState,
    processAction: (QuotesMainScreenUiAction) -> Unit
) = NavBar(
    iconState = NavBarIconState.None,
    titleState = NavBarTitleState.Texts(
        title = stringResource(id = R.string.quotes_main_screen_title),
    ),
    content = {
        IconButton(
            onClick = { processAction(QuotesMainScreenUiAction.OnEducation) },
            modifier = Modifier
                .testTagAndId("Toolbar.IconButton.Education")
                .size(48.dp)
                .padding(end = 4.dp),
            enabled = uiState.isEnabledEducation
        ) {
            // The icon and the dot share this 24dp frame, so the dot's TopEnd alignment puts it on
            // the icon's corner, not on the corner of the 48dp button.
            Box(modifier = Modifier.size(24.dp)) {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_ds_education),
                    contentDescription = "Education",
                    tint = if (uiState.isEnabledEducation) {
                        // An explicit tint replaces the content colour IconButton sets for its
                        // enabled state, so dimming has to be done by hand here.
                        AppThemeParam.colors.controlsSecondaryActive
                    } else {
                        // When disabled, the same colour is kept at half alpha, so an opaque tint
                        // draws at 50% opacity.
                        AppThemeParam.colors.controlsSecondaryActive.copy(alpha = 0.5f)
                    }
                )

                // The dot can show even when the button is disabled; it then uses the same
                // half-alpha rule as the icon, so both dim together.
                if (uiState.isShowEducationIndicator) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(8.dp)
                            .background(
                                if (uiState.isEnabledEducation) AppThemeParam.colors.accentBranded else AppThemeParam.colors.accentBranded.copy(alpha = 0.5f)
                            )
                    )
                }
            }
        }
    }
)

// region - preview
@Preview(group = "ToolbarBlock", locale = "ru", name = "ru")
@Preview(group = "ToolbarBlock", locale = "fa", name = "fa")
@Preview(group = "ToolbarBlock", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ToolbarBlock", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun testToolbarBlock() = AppTheme {
    // Uses the initial state and a no-op handler, so taps in the preview do nothing.
    ToolbarBlock(
        uiState = initialQuotesMainScreenUiState,
        processAction = {}
    )
}
// endregion
