/*
 * Renders a success confirmation screen: a nav bar with a close icon, a centred tick badge with a
 * message, and a full-width close button. A remembered view model exposes a UiState flow, and the
 * screen reads its current value. The system back action, the nav bar icon and the bottom button
 * all call the same uiState.onBack callback, so every exit follows one navigation path. Two
 * weighted spacers share the free vertical space between the nav bar and the button.
 */
package com.valvonix.partnership.view.screen.cancel_code

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.partnership.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun SuccessCancelCodeScreen() {
    // The remember call has no keys, so one view model instance survives recompositions but is
    // created afresh whenever this composable leaves and re-enters composition.
    val viewModel = remember { SuccessCancelCodeScreenVM() }
    // collectAsState subscribes to the StateFlow and recomposes on each new UiState; value takes
    // the snapshot used for this pass.
    val uiState = viewModel.uiState.collectAsState().value
    ScreenContainer(
        state = BottomNavBarOuterUiState(false),
        onBack = remember(uiState) {
            {
                uiState.onBack()
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppThemeParam.colors.backgroundPrimary)
                    .testTagAndId("Partnership.AcceptedScreen"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The close control comes through content, not iconState, so its click handling
                // stays under this screen's control.
                NavBar(
                    iconState = NavBarIconState.Invisible,
                    titleState = NavBarTitleState.Texts(
                        title = stringResource(id = R.string.partner_title),
                        textAlign = TextAlign.Center,
                    ),
                    content = {
                        val onClick = remember(uiState) { { uiState.onBack() } }
                        IconButton(
                            onClick = onClick,
                            content = ComposableSingletonsSuccessCancelCodeScreen.lambda,
                        )
                    },
                )
                // This spacer and the one below the text both have weight 1f, so they split
                // leftover height equally and centre the badge-and-text group vertically; changing
                // either weight shifts the group.
                Spacer(modifier = Modifier.weight(1f))

                // The badge is a 76 dp square with a centred 36 dp tick, which leaves (76 - 36) /
                // 2 = 20 dp of tinted margin on each side.
                Box(
                    modifier = Modifier
                        .size(76.dp)
                        .clip(shape = RoundedCornerShape(16.dp))
                        .background(AppThemeParam.colors.transparentPositive),
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_ds_tick_big),
                        contentDescription = "",
                        modifier = Modifier.size(size = 36.dp),
                        colorFilter = ColorFilter.tint(color = AppThemeParam.colors.accentPositive)
                    )

                }
                Spacer(modifier = Modifier.height(16.dp))
                // fillMaxWidth combined with centre alignment keeps long messages centred and
                // wrapping across the full screen width.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.partner_change_success),
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.title3SemiBold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.weight(1f))

                // The two padding calls give 16 dp on the left, right and bottom edges, so the
                // button clears the screen edges without extra spacing around the composable.
                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(id = R.string.mt5_close),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(bottom = 16.dp),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = remember(uiState) {
                            {
                                uiState.onBack()
                            }
                        },

                        ),
                )

            }
        },
    )
}
