/*
 * Shows a full-screen success confirmation with a nav bar and close icon, a tick badge, a title, a
 * description and a full-width home button. AcceptedScreen creates the view model once and reads
 * its current UiState. It then hands that state to the screen container and to the renderContent
 * extension. Back from the container and the close icon both go through handleBack, and the home
 * button goes through handleBackHome. Both only invoke callbacks the view model stored in UiState,
 * so navigation itself is driven by the view model.
 */
package com.valvonix.partnership.view.screen.accepted

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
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
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.testTagAndId

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AcceptedScreen() {
    // remember keeps one view model across recompositions; without it each recomposition would
    // build a new view model with its own coordinator interactor.
    val vm = remember { AcceptedScreenVM() }
    // collectAsState subscribes to the flow so that a new UiState value triggers recomposition,
    // and value reads the state for this pass.
    val uiState = vm.uiState.collectAsState().value
    // The bottom navigation bar is hidden here, and system back is routed to the same handler as
    // the close icon.
    ScreenContainer(
        state = BottomNavBarOuterUiState(
            isVisible = false
        ),
        onBack = {
            uiState.handleBack()
        }
    ) {
        uiState.renderContent()
    }
}

/**
 * These wrappers keep every UI entry point calling the callbacks held in UiState rather than
 * reaching the view model directly.
 */
private fun UiState.handleBack() {
    onBack.invoke()
}

private fun UiState.handleBackHome() {
    onBackHome.invoke()
}

@Composable
private fun UiState.renderContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("Partnership.AcceptedScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The built-in nav bar icon is made invisible and the close button is supplied through the
        // content slot instead; the labelled receiver is passed so renderNavBar can reach the
        // UiState.
        NavBar(
            iconState = NavBarIconState.Invisible,
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.partner_title),
                textAlign = TextAlign.Center
            ),
            content = {
                renderNavBar(this@renderContent)
            },
        )
        // This spacer and the one above the button share weight 1f each, so the leftover height is
        // split evenly and the badge and texts sit centred between the nav bar and the button.
        Spacer(Modifier.weight(1f))
        // A 76dp rounded badge on a transparent positive background, with the 36dp tick centred
        // inside and tinted with the positive accent colour.
        Box(
            modifier = Modifier
                .size(76.dp)
                .background(AppThemeParam.colors.transparentPositive, RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_ds_tick_big),
                contentDescription = "",
                modifier = Modifier
                    .size(36.dp),
                colorFilter = ColorFilter.tint(color = AppThemeParam.colors.accentPositive)
            )
        }
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.partner_success_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title3SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.partner_success_describtion),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.body,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.weight(1f))
        // The button spans the full width minus 16dp on each side and sits 16dp above the bottom
        // edge; a click goes to the home navigation callback.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.home),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = {
                    handleBackHome()
                },
            )
        )
    }
}

/**
 * Tapping this icon has the same effect as system back, because both call handleBack on the same
 * state.
 */
@Composable
private fun RowScope.renderNavBar(uiState: UiState) {
    IconButton(
        onClick = {
            uiState.handleBack()
        },
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_ds_cross),
            contentDescription = "",
            tint = AppThemeParam.colors.controlsSecondaryActive,
        )
    }
}
