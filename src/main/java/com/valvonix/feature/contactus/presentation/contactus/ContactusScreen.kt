/*
 * Renders the contact screen, with an optional card of the personal manager's contact details
 * above a shared contact view and a version footer. ContactusScreen builds its view model once and
 * collects five flows from the object returned by getPersonalManagerUser(): name, email, phone,
 * telegram and a show flag. The card appears only once the show flag emits true, and each row
 * inside it appears only once its flow has a value. Taps on rows and the back actions are
 * forwarded to the view model, which opens email, the dialer or Telegram.
 */
package com.valvonix.feature.contactus.presentation.contactus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.contactus.ContactUsView
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.contactus.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

/**
 * Public top-level constants holding the Android package names of the WhatsApp and Telegram apps.
 */
const val WHATS_APP_ID = "com.whatsapp"
const val TELEGRAM_ID = "org.telegram.messenger"

@Composable
fun ContactusScreen(
    isAuthorized: Boolean
) {
    // remember keeps one view model across recompositions; a new one is created if this composable
    // leaves the composition and comes back.
    val vm = remember { ContactusVM() }
    val context = LocalContext.current

    // Each flow starts as null, so no manager row is drawn until its flow emits;
    // getPersonalManagerUser() is called again for every field.
    val name = vm.getPersonalManagerUser().name().get().collectAsState(null)
    val email = vm.getPersonalManagerUser().email().get().collectAsState(null)
    val phone = vm.getPersonalManagerUser().phone().get().collectAsState(null)
    val telegram = vm.getPersonalManagerUser().telegram().get().collectAsState(null)
    // The initial value false keeps the whole manager card hidden until the flag flow emits.
    val isShow = vm.getPersonalManagerUser().isShowToContactus().get().collectAsState(false)

    // The bottom bar is shown only to authorized users and always marks the Chat tab, while system
    // back always goes to the view model, whatever isAuthorized is.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimaryElevated,
        state = BottomNavBarOuterUiState(
            isVisible = isAuthorized,
            currentTab = BottomNavBarItem.Chat
        ),
        onBack = { vm.onBackCompose() }
    ) {
        // A Box is used so the version text can be aligned to the bottom centre on top of the
        // column, independent of how tall the column's content is.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppThemeParam.colors.backgroundPrimary)
                    .testTagAndId("ContactusScreen"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only authorized users get a back arrow, which calls the same handler as system
                // back; otherwise the bar has no icon.
                NavBar(
                    iconState = when {
                        isAuthorized -> {
                            NavBarIconState.Arrow { vm.onBackCompose() }
                        }
                        else -> {
                            NavBarIconState.None
                        }
                    },
                    titleState = NavBarTitleState.Texts(
                        title = stringResource(id = R.string.chat_label),
                    )
                )
                // Comparing with true also treats a null flag as hidden.
                if (isShow.value == true) {
                    Card(CardUiState(contentPadding = PaddingValues(16.dp, 8.dp),
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated, content = {
                            Column {
                                // Unlike the rows below, the name row has no blank check, so any
                                // non-null name, including an empty one, draws a row.
                                name.value?.let {
                                    // The divider chain takes the first non-null value among
                                    // email, phone and telegram and uses its emptiness alone. For
                                    // example, email null and phone "123" gives true, while email
                                    // "" gives false without looking at phone.
                                    ActiveCell(
                                        state = ActiveCellUiState(
                                            startImage = CellStartImageUiState.Icon(
                                                enabled = true,
                                                iconResId = R.drawable.ic_ds_support_agent,
                                            ),
                                            text = CellTextUiState(
                                                title = it,
                                                caption = stringResource(R.string.your_personal_manager),
                                            ),
                                            isNeedDownDivider = email.value?.isNotEmpty() ?: phone.value?.isNotEmpty()
                                            ?: telegram.value?.isNotEmpty() ?: false
                                        )
                                    )
                                }

                                // Shown only for a non-blank email, and tapping passes that same
                                // address to the view model.
                                email.value?.takeIf { it.isNotBlank() }?.let {
                                    ActiveCell(
                                        state = ActiveCellUiState(
                                            startImage = CellStartImageUiState.Icon(
                                                enabled = true,
                                                iconResId = R.drawable.ic_ds_letter,
                                            ),
                                            text = CellTextUiState(title = it),
                                            isNeedDownDivider = phone.value?.isNotEmpty()
                                                ?: telegram.value?.isNotEmpty() ?: false,
                                            onClick = { vm.openSendEmail(it) }
                                        )
                                    )
                                }
                                // The stored number is shown and dialled with a plus added in
                                // front, so "12345" appears as and dials "+12345". Only a non-null
                                // telegram value decides this row's divider.
                                phone.value?.takeIf { it.isNotBlank() }?.let {
                                    ActiveCell(
                                        state = ActiveCellUiState(
                                            startImage = CellStartImageUiState.Icon(
                                                enabled = true,
                                                iconResId = R.drawable.ic_ds_phone,
                                            ),
                                            text = CellTextUiState(
                                                title = "+$it",
                                            ),
                                            isNeedDownDivider = telegram.value?.isNotEmpty()
                                                ?: false,
                                            onClick = { vm.openDial("+$it") }
                                        )
                                    )
                                }

                                // Telegram is the last row and always asks for a divider, and it
                                // draws its start icon through a custom slot with
                                // TelegramTransferIcon instead of a drawable resource.
                                telegram.value?.takeIf { it.isNotBlank() }?.let {
                                    ActiveCell(
                                        state = ActiveCellUiState(
                                            startImage = CellStartImageUiState.Custom(
                                                enabled = true,
                                                content = { _, _ ->
                                                    TelegramTransferIcon(
                                                        isDrawablePadding = false,
                                                    )
                                                }
                                            ),
                                            text = CellTextUiState(
                                                title = it,
                                            ),
                                            isNeedDownDivider = true,
                                            onClick = { vm.openTelegram(it) }
                                        )
                                    )
                                }
                            }
                        })
                    )
                }
                // The shared contact view is drawn whether or not the manager card is shown.
                ContactUsView()
            }
            // The version shown is the literal "2.1.133", which is passed as the format argument
            // of the app_version string resource.
            Text(
                modifier = Modifier
                    .testTagAndId("contactusScreenVersionTextTag")
                    .padding(16.dp)
                    .align(Alignment.BottomCenter),
                text = stringResource(id = R.string.app_version, "2.1.133"),
                color = AppThemeParam.colors.textSecondary,
                style = AppThemeParam.typography.footnote,
            )
        }
    }
}
