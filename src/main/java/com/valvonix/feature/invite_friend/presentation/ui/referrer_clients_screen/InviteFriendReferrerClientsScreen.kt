/*
 * Builds the referred-clients screen by getting the view model, collecting its UI state and
 * drawing that state inside a ScreenContainer. The state is passed down as the receiver through
 * ScaffoldContent, TopBar and Body, so the container's back handling and the top bar's arrow both
 * call the same onBack. The body then hands the whole state to InviteFriendReferrerClientsView.
 */
package com.valvonix.feature.invite_friend.presentation.ui.referrer_clients_screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.invite_friend.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun InviteFriendReferrerClientsScreen() {
    val viewModel = viewModel<InviteFriendReferrerClientsScreenVM>()
    // Because the flow is collected as Compose state, each new emission recomposes the screen with
    // the latest state.
    val uiState = viewModel.uiStateFlow.collectAsState().value

    // The lambda captures the state from this composition and calls its onBack, so back handling
    // follows each new state.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { uiState.onBack.invoke() }
    ) {
        uiState.ScaffoldContent()
    }
}

@Composable
private fun InviteFriendReferrerClientsScreenUiState.ScaffoldContent() {
    // The top bar goes in the scaffold's topBar slot, so the scaffold reports its height through
    // the padding passed to Body.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .testTagAndId("InviteFriendReferrerClientsScreen"),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            TopBar()
        }
    ) { paddingValues ->
        Body(paddingValues = paddingValues)
    }
}

@Composable
private fun InviteFriendReferrerClientsScreenUiState.TopBar() {
    NavBar(
        iconState = NavBarIconState.Arrow {
            // This arrow calls the same callback as the container's back handling, so both exits
            // behave alike.
            onBack.invoke()
        },
        titleState = NavBarTitleState.Texts(
            title = stringResource(R.string.invited_friends_list_referrals),
            textAlign = TextAlign.Center
        )
    )
}

@Composable
private fun InviteFriendReferrerClientsScreenUiState.Body(paddingValues: PaddingValues) {
    // Applying the scaffold padding keeps the list from drawing under the top bar.
    InviteFriendReferrerClientsView(
        modifier = Modifier.padding(paddingValues),
        uiState = this
    )
}
