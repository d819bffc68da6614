/*
 * Renders a full-screen error state for a failed partner change, with the bottom navigation bar
 * hidden. It creates its own FailCancelCodeVM, collects that VM's uiState, and routes every user
 * action through callbacks read from that state. The close icon and system back both call onBack,
 * and the bottom button calls onChat. Two weighted spacers centre the error icon and texts between
 * the top bar and the bottom button.
 */
package com.valvonix.partnership.view.screen.fail_cancel_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.partnership.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun FailCancelCode() {
    // remember keeps one FailCancelCodeVM across recompositions, but only while this composable
    // stays in composition; leaving and re-entering creates a fresh instance with fresh state.
    val viewModel: FailCancelCodeVM = remember { FailCancelCodeVM() }
    // The by delegate means each lambda below reads uiState when it runs, not when it was built,
    // so taps always call the callbacks from the latest emitted state.
    val uiState by viewModel.uiState.collectAsState()
    // Hides the bottom navigation bar and sends system back presses to the same onBack as the
    // close icon.
    ScreenContainer(
        state = BottomNavBarOuterUiState(
            isVisible = false
        ),
        onBack = { uiState.onBack() }
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.backgroundPrimary)
                .testTagAndId("Partnership.AcceptedScreen"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon state is invisible, so the cross in content is the only control in the bar,
            // beside a centred title.
            NavBar(
                iconState = NavBarIconState.Invisible,
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.partner_title),
                    textAlign = TextAlign.Center
                ),
                content = {
                    IconButton(
                        onClick = { uiState.onBack() },
                        content = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = R.drawable.ic_ds_cross),
                                contentDescription = "",
                                tint = AppThemeParam.colors.controlsSecondaryActive
                            )
                        }
                    )
                }
            )
            // This spacer and the one before the button share the leftover height equally, so the
            // icon and texts sit centred between the bar and the button.
            Spacer(modifier = Modifier.weight(1f))
            // A 76dp square with 16dp rounded corners in the negative transparent tint frames the
            // 36dp cross, leaving (76 - 36) / 2 = 20dp around it on each side.
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .background(
                        AppThemeParam.colors.transparentNegative,
                        RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    modifier = Modifier.size(36.dp),
                    painter = painterResource(id = R.drawable.ic_ds_cross),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(AppThemeParam.colors.accentNegative)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The headline and the description both fill the width minus 16dp per side and centre
            // their text, so long strings wrap within matching margins.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.partner_change_error),
                style = AppThemeParam.typography.title3SemiBold,
                textAlign = TextAlign.Center,
                color = AppThemeParam.colors.textHeadline
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The description string comes from the domain module's resources, not this module's
            // R.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = stringResource(id = com.valvonix.domain.R.string.partner_change_description),
                style = AppThemeParam.typography.body,
                textAlign = TextAlign.Center,
                color = AppThemeParam.colors.textSecondary
            )
            // Pushes the button to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))
            // A full-width extra-large filled button with 16dp side and bottom insets; tapping it
            // calls onChat from the current state.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.partner_change_description_action),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = { uiState.onChat() }
                )
            )
        }
    }
}
