/*
 * Builds the active-sessions screen in Jetpack Compose. ActiveSessionScreen creates a view model
 * once, collects its uiState flow and hands each snapshot, along with the view model, to
 * ActiveSessionScreenContent. The content composable keeps no state of its own apart from the
 * scroll position: it reads the snapshot and forwards every user action to the view model. Those
 * actions are going back, asking to end the other sessions and opening two-factor settings. The
 * list of other sessions decides whether the second card appears and whether the end-all action is
 * tappable.
 */
package com.valvonix.feature.active_sessions.presentation.sessions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.active_sessions.R
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ActiveSessionScreen() {
    // This scope belongs to this composable's place in the composition and is cancelled when the
    // screen leaves it, so any coroutine the view model launches in it stops at that point.
    val coroutineScope = rememberCoroutineScope()

    // With no keys, remember keeps the same view model across recompositions. Without it, every
    // recomposition would build a new view model with fresh state. It lasts only while this
    // composable stays in the composition.
    val vm = remember {
        ActiveSessionScreenVM(coroutineScope)
    }

    // collectAsState is called with no initial value, so uiState is a StateFlow. Reading it
    // through the delegate makes each new emission recompose the screen.
    val uiState by vm.uiState.collectAsState()

    // The system back action here and the nav bar arrow below both call vm.clickBack, so the two
    // back paths behave the same.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = {
            vm.clickBack()
        }
    ) {
        ActiveSessionScreenContent(
            uiState = uiState,
            vm = vm
        )
    }
}

@Composable
fun ActiveSessionScreenContent(
    uiState: ActiveSessionUiState,
    vm: ActiveSessionScreenVM
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("ActiveSessionScreen")
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow {
                vm.clickBack()
            },
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.active_session)
            )
        )
        // Only this inner column scrolls, so the NavBar above stays fixed. The padding comes
        // before verticalScroll, so it frames the scrolling area instead of scrolling with the
        // content.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                .verticalScroll(rememberScrollState())

        ) {
            Card(
                uiState = CardUiState(
                    backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
                ) {
                    // placeholder gets isLoading and sits before padding, so it applies to the
                    // whole padded block of the current-device card.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .fillMaxWidth()
                            .placeholder(uiState.isLoading)
                            .padding(horizontal = 24.dp, vertical = 32.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.this_device),
                            color = AppThemeParam.colors.textHeadline,
                            style = AppThemeParam.typography.title3
                        )
                        Spacer(Modifier.size(16.dp))
                        // When currentSession is null, nothing is drawn for it, but the 16 dp and
                        // 8 dp spacers around it still render, leaving a 24 dp gap under the
                        // heading.
                        uiState.currentSession?.let {
                            SessionItem(it)
                        }
                        Spacer(Modifier.height(8.dp))

                        Text(
                            text = stringResource(R.string.online),
                            color = AppThemeParam.colors.accentLink,
                            style = AppThemeParam.typography.subhead
                        )
                        Spacer(Modifier.height(12.dp))
                        Spacer(
                            Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(AppThemeParam.colors.strokePrimary)
                        )
                        Spacer(Modifier.size(12.dp))

                        //Can end other sessions if they exist.
                        val textColor: Color = if (uiState.otherSessions.isEmpty()) {
                            AppThemeParam.colors.textSecondary
                        } else {
                            AppThemeParam.colors.accentNegative
                        }

                        // The enabled flag and the colour above use the same emptiness check. With
                        // zero other sessions, the text is secondary-coloured and tapping does
                        // nothing. With one or more, it turns accentNegative and a tap calls
                        // openBottomSheetQuestion.
                        Text(
                            text = stringResource(R.string.end_all_other_sessions),
                            color = textColor,
                            style = AppThemeParam.typography.body,
                            modifier = Modifier
                                .clickable(enabled = uiState.otherSessions.isNotEmpty()) {
                                    vm.openBottomSheetQuestion()
                                }
                                .padding(vertical = 8.dp)
                        )

                        val descriptionColor: Color = if (uiState.otherSessions.isEmpty()) {
                            AppThemeParam.colors.textSecondary
                        } else {
                            AppThemeParam.colors.textSecondary
                        }

                        Text(
                            text = stringResource(R.string.end_all_other_sessions_description),
                            color = descriptionColor,
                            style = AppThemeParam.typography.footnote
                        )
                    }
                }
            )
            Spacer(Modifier.size(16.dp))

            // When the list is empty, the whole card is skipped, but the spacers before and after
            // it both still render. The first and last cards then sit 32 dp apart instead of 16
            // dp.
            if (uiState.otherSessions.isNotEmpty()) {
                Card(
                    uiState = CardUiState(
                        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(24.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.other_sessions),
                                color = AppThemeParam.colors.textHeadline,
                                style = AppThemeParam.typography.title3
                            )

                            // Each session is preceded by a 16 dp spacer, so the first one also
                            // gets space below the heading.
                            uiState.otherSessions.forEachIndexed { index, item ->
                                Spacer(Modifier.height(16.dp))

                                SessionItem(item)
                                Spacer(Modifier.size(8.dp))
                                // lastActivity is shown exactly as stored, so it must already be a
                                // display-ready string.
                                Text(
                                    text = item.attributes.lastActivity,
                                    color = AppThemeParam.colors.textSecondary,
                                    style = AppThemeParam.typography.subhead
                                )

                                // A divider is drawn only between items, never after the last.
                                // With three sessions, indices 0 and 1 get a divider and index 2
                                // does not, giving two dividers.
                                if (index != uiState.otherSessions.size - 1) {
                                    Spacer(Modifier.height(12.dp))
                                    Spacer(
                                        Modifier
                                            .fillMaxWidth()
                                            .height(1.dp)
                                            .background(AppThemeParam.colors.strokePrimary)
                                    )
                                }
                            }
                        }
                    }
                )
            }

            Spacer(Modifier.size(16.dp))

            Card(
                uiState = CardUiState(
                    backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated
                ) {
                    // The clickable modifier passed inside the cell state makes the whole row
                    // respond and call clickTo2FA. isSkeleton is fixed to false, so unlike the
                    // first card this row never reflects isLoading.
                    ActiveCell(
                        state = ActiveCellUiState(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    vm.clickTo2FA()
                                }
                                .padding(vertical = 8.dp),
                            isEnabled = true,
                            isSkeleton = false,
                            startImage = CellStartImageUiState.Custom(true) { _, _ -> },
                            text = CellTextUiState(
                                title = stringResource(R.string.double_authentication)
                            ),
                            cellEnd = CellEndUiState.Icon(iconId = R.drawable.ic_ds_arrow_right)
                        )
                    )
                }
            )

        }
    }
}
