/*
 * Draws a contact-us card that lists live-chat support rows. The public composable builds a
 * ContactUsViewVM from a coroutine scope and the optional param. It collects the view model's
 * uiStateFlow and hands the current ContactusViewUiState to a private, stateless overload that
 * draws the Card. The chat-desk row is always drawn, while the Telegram and WhatsApp rows appear
 * only when their phone fields are non-null. Each row passes taps to the click lambda from the
 * state, so all behaviour comes from the view model. Previews draw the card in two locales and at
 * two widths.
 */
package com.valvonix.feature.common.presentation.ui.contactus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState

/**
 * Stateful entry point; a null param is allowed, and the preview relies on that.
 */
@Composable
fun ContactUsView(
    param: ContactusViewParam? = null
) {
    // The scope is tied to this composition and is cancelled when the view leaves it, so work the
    // view model starts in it does not outlive the screen.
    val scope = rememberCoroutineScope()
    // Keyed on param: the same view model survives recompositions, and a new one is built only
    // when a different param arrives.
    val vm = remember(param) { ContactUsViewVM(scope, param) }
    // Subscribes to the flow and recomposes on each emission; only the current value is passed
    // down.
    val uiState = vm.uiStateFlow.collectAsState().value
    ContactUsView(uiState)
}

/**
 * Stateless overload that reads everything from the state, so it draws the same output for the
 * same state.
 */
@Composable
private fun ContactUsView(
    state: ContactusViewUiState
) {
    // The Card supplies the elevated background and the padding, 16dp on the sides and 8dp top and
    // bottom, around the column of rows.
    Card(
        uiState = CardUiState(
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The chat-desk row has no null check, so it is drawn in every state.
                    ActiveCell(
                        state = ActiveCellUiState(
                            isEnabled = true,
                            isSkeleton = false,
                            onClick = state.onClickChat2Desk,
                            isNeedDownDivider = true,
                            startImage = CellStartImageUiState.Custom(
                                enabled = true,
                                content = { _, _ ->
                                    Image(
                                        painter = painterResource(R.drawable.ic_ds_message),
                                        contentDescription = null,
                                        colorFilter = ColorFilter.tint(
                                            AppThemeParam.colors.iconAccent
                                        )
                                    )
                                }
                            ),
                            text = CellTextUiState(
                                title = stringResource(R.string.chat_2_desk_live_chat_support)
                            ),
                            cellEnd = CellEndUiState.Icon(
                                iconId = R.drawable.ic_ds_arrow_right,
                            )
                        )
                    )
                    // Only whether the phone is null matters here; the phone value itself is not
                    // shown in the row.
                    if (state.telegramPhone == null) {
                        // do nothing
                    } else {
                        // Taps go to onClickTelegram from the state, not to anything built in this
                        // function.
                        ActiveCell(
                            state = ActiveCellUiState(
                                isEnabled = true,
                                isSkeleton = false,
                                onClick = state.onClickTelegram,
                                isNeedDownDivider = true,
                                startImage = CellStartImageUiState.Custom(
                                    enabled = true,
                                    content = { _, _ ->
                                        Image(
                                            painter = painterResource(R.drawable.ic_ds_telegram),
                                            contentDescription = null,
                                            colorFilter = ColorFilter.tint(
                                                AppThemeParam.colors.iconAccent
                                            )
                                        )
                                    }
                                ),
                                text = CellTextUiState(
                                    title = stringResource(R.string.telegram_live_chat_support)
                                ),
                                cellEnd = CellEndUiState.Icon(
                                    iconId = R.drawable.ic_ds_arrow_right,
                                )
                            )
                        )
                    }
                    // Same presence check as Telegram. With both phones null, the card holds only
                    // the chat-desk row.
                    if (state.whatsAppPhone == null) {
                        // do nothing
                    } else {
                        // WhatsApp row, built the same way as the other two, with the tinted icon,
                        // the title string and the trailing arrow.
                        ActiveCell(
                            state = ActiveCellUiState(
                                isEnabled = true,
                                isSkeleton = false,
                                onClick = state.onClickWhatsApp,
                                isNeedDownDivider = true,
                                startImage = CellStartImageUiState.Custom(
                                    enabled = true,
                                    content = { _, _ ->
                                        Image(
                                            painter = painterResource(R.drawable.ic_ds_whatsapp),
                                            contentDescription = null,
                                            colorFilter = ColorFilter.tint(
                                                AppThemeParam.colors.iconAccent
                                            )
                                        )
                                    }
                                ),
                                text = CellTextUiState(
                                    title = stringResource(R.string.whats_app_live_chat_support)
                                ),
                                cellEnd = CellEndUiState.Icon(
                                    iconId = R.drawable.ic_ds_arrow_right,
                                )
                            )
                        )
                    }
                }
            }
        )
    )
}

/**
 * The fa locale checks right-to-left layout; the 360dp and 600dp widths check the narrow and wide
 * cases.
 */
@Preview(group = "ContactusView", locale = "ru", name = "ru")
@Preview(group = "ContactusView", locale = "fa", name = "fa")
@Preview(group = "ContactusView", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "ContactusView", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestContactusView() {
    // AppTheme is needed because the rows read colours from AppThemeParam.
    AppTheme {
        // Calls the stateful overload with no param, so the preview goes through view-model
        // creation with a null param.
        ContactUsView()
    }
}
