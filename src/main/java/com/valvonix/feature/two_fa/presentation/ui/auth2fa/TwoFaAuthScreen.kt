/*
 * Renders the two-factor authentication settings screen: a nav bar, an explanatory message and one
 * full-width button, all driven by TwoFaAuthScreenVM. The screen holds no logic of its own. It
 * collects the view model's StateFlow and forwards back presses and the button click to view-model
 * methods. Those methods then hand navigation targets to the coordinator.
 */
package com.valvonix.feature.two_fa.presentation.ui.auth2fa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.two_fa.R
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

@Composable
fun TwoFaAuthScreen() {
    // This scope is tied to the composition, so coroutines the view model starts with it,
    // including its 2FA-result collector, are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; without it each recomposition would
    // build a new one and start another collector on the same scope.
    val vm = remember { TwoFaAuthScreenVM(scope) }
    // Each new TwoFaUiState the view model emits recomposes the parts below that read state.
    val state by vm.uiState.collectAsState()

    // System back and the nav-bar arrow both call clickBack, so either path emits the same OnBack
    // navigation.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        isLoading = state.isLoading,
        onBack = vm::clickBack
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(AppThemeParam.colors.backgroundPrimary)
                .testTagAndId("TwoFactorAuthScreen"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = vm::clickBack),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.double_authentication)
                )
            )
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.auth_2fa_confirm_message),
                    color = AppThemeParam.colors.textPrimary,
                    style = AppThemeParam.typography.subhead
                )
                Spacer(Modifier.height(144.dp))
                // The label comes from state rather than a fixed resource because the view model
                // picks the disable or enable title from the session's 2FA setting.
                Button(
                    buttonStateUI = ButtonStateUI(
                        text = state.buttonText,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = vm::clickChange2Fa
                    )
                )
            }
        }
    }
}
