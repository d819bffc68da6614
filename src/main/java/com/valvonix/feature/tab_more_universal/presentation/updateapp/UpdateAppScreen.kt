/*
 * Shows an app-update screen whose text and main button depend on whether a newer Google Play
 * version is reported. UpdateAppScreen creates one UpdateAppViewVm, paints the system bars and
 * wraps the content in ScreenContainer. UpdateAppContent collects the view model's update flow and
 * picks one of two branches. Every back path (system back, nav arrow, and the button when no
 * update exists) goes through vm.clickBack. Only the update button in the available branch calls
 * vm.startUpdateApp.
 */
package com.valvonix.feature.tab_more_universal.presentation.updateapp

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.R
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun UpdateAppScreen() {
    val scope = rememberCoroutineScope()
    // remember has no keys, so the view model is built once while this screen stays in composition
    // and keeps the scope captured on the first composition.
    val vm = remember {
        UpdateAppViewVm(scope = scope)
    }

    val uiController = rememberSystemUiController()
    // This call sits directly in the composable body, so it runs again on every recomposition of
    // UpdateAppScreen rather than once.
    uiController.setSystemBarsColor(
        color = AppThemeParam.colors.backgroundPrimary,
        darkIcons = true
    )

    // Passing clickBack here makes system back send the same coordinator event as the nav-bar
    // arrow.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = vm::clickBack
    ) {
        UpdateAppContent(vm)
    }
}

@Composable
private fun UpdateAppContent(vm: UpdateAppViewVm) {
    // The initial value false means the "not available" branch is drawn first and switches only
    // once the flow emits true.
    val isUpdateAvailable by vm.isAvailableNewVersionGooglePlay().collectAsState(false)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavBar(
            NavBarIconState.Arrow(vm::clickBack),
            NavBarTitleState.Texts(stringResource(R.string.update_app_view_title))
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(12.dp))

            // The two branches differ only in their string resources and the button action;
            // spacing and styling are identical.
            if (isUpdateAvailable) {
                // The same literal is passed as the format argument in both branches, independent
                // of the collected flag.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        id = R.string.update_app_description_update_available,
                        "2.1.133"
                    ),
                    color = AppThemeParam.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppThemeParam.typography.callout
                )

                Spacer(Modifier.height(36.dp))

                // Tapping this logs an audit event and then asks the coordinator to open the
                // Google Play update flow, in that order.
                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(R.string.update_app_btn_update_available),
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = vm::startUpdateApp
                    )
                )
            } else {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(
                        id = R.string.update_app_description_update_not_available,
                        "2.1.133"
                    ),
                    color = AppThemeParam.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppThemeParam.typography.callout
                )
                Spacer(Modifier.height(36.dp))

                // With no update available, the only action offered is leaving the screen.
                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(R.string.update_app_btn_update_not_available),
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = vm::clickBack
                    )
                )
            }
        }
    }
}
