/*
 * Draws a full-screen error state with a back arrow, a cross icon on a tinted tile, a centred
 * message, an optional Telegram support card and a full-width button. One
 * ActiveSessionErrorScreenVM is kept across recompositions with remember. Its uiState is collected
 * so the card appears only when the VM found a usable Telegram contact. Every user action goes
 * back to the VM: the arrow and the bottom button both call clickBack, and the card calls
 * onClickTelegram.
 */
package com.valvonix.feature.active_sessions.presentation.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valvonix.feature.active_sessions.R as ActiveSessionsR

@Composable
fun ActiveSessionErrorScreen() {
    // remember keeps one VM while this composable stays in the composition, so the Telegram lookup
    // in its constructor does not repeat on recomposition; leaving the composition or a
    // configuration change builds a new VM.
    val vm: ActiveSessionErrorScreenVM = remember { ActiveSessionErrorScreenVM() }
    val systemUiController = rememberSystemUiController()
    // Reading the state through the by-delegate makes this composable recompose whenever uiState
    // emits.
    val viewState by vm.uiState.collectAsState()

    // This call sits in the composable body, so the system bar colour is applied again on every
    // recomposition; dark icons are requested to contrast with the primary background.
    systemUiController.setSystemBarsColor(
        color = AppThemeParam.colors.backgroundPrimary,
        darkIcons = true,
    )

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("ActiveSessionErrorScreen")
    ) {
        // The arrow calls the same clickBack as the bottom button, so both exits behave
        // identically.
        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = { vm.clickBack() },
            ),
            titleState = NavBarTitleState.Texts(title = "")
        )

        // The 16dp side padding here also bounds the card and the fillMaxWidth button further
        // down.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer and the one after the message split the leftover height
            // equally, so the icon and message sit centred in the space above the card and button.
            Spacer(modifier = Modifier.weight(1f))

            // A 76dp rounded tile holds a 36dp cross tinted accentNegative, which leaves (76 - 36)
            // / 2 = 20dp of tile around the icon on each side.
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .background(AppThemeParam.colors.transparentNegative, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ds_cross),
                    contentDescription = "",
                    modifier = Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(color = AppThemeParam.colors.accentNegative)
                )
            }

            Spacer(modifier = Modifier.size(16.dp))
            
            // These extra 24dp add to the column's 16dp, so the message wraps 40dp in from each
            // screen edge.
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(ActiveSessionsR.string.password_has_not_been_changed),
                style = AppThemeParam.typography.title3SemiBold,
                color = AppThemeParam.colors.textHeadline,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.weight(1f))

            // The card shows only when the contact has a non-whitespace character; null, an empty
            // string or a value like "  " all hide it, so onClickTelegram can only be reached with
            // a usable contact.
            if (viewState.telegramContact.isNullOrBlank().not()) {
                Card(
                    uiState = CardUiState(
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                        content = {
                            ActiveCell(
                                state = ActiveCellUiState(
                                    text = CellTextUiState(
                                        title = stringResource(id = R.string.telegram_live_chat_support),
                                    ),
                                    startImage = CellStartImageUiState.Custom(
                                        enabled = true,
                                        content = { _, _ ->
                                            Image(
                                                modifier = Modifier
                                                    .size(
                                                        width = 24.dp,
                                                        height = 24.dp,
                                                    ),
                                                painter = painterResource(id = R.drawable.ic_telegram_outlined),
                                                contentDescription = "icon",
                                            )
                                        }
                                    ),
                                    cellEnd = CellEndUiState.Icon(
                                        iconId = R.drawable.ic_ds_arrow_right,
                                    ),
                                    onClick = {
                                        vm.onClickTelegram()
                                    }
                                )
                            )
                        }
                    )
                )

                // This 16dp gap belongs to the card, so hiding the card also removes the space
                // above the button.
                Spacer(modifier = Modifier.size(16.dp))
            }

            // The button is fixed at DEFAULT, so it is always clickable; it sends
            // ComposeScreen.OnBack through clickBack, and the returned Job is ignored.
            Button(
                buttonStateUI = ButtonStateUI(
                    text = stringResource(id = R.string.session_button_title),
                    modifier = Modifier.fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    onClick = {
                        vm.clickBack()
                    }
                )
            )
            // Keeps 16dp between the button and the bottom edge.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
