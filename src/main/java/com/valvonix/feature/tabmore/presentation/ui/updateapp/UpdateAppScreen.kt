/*
 * Shows the app update screen: the root composable creates a view model bound to a remembered
 * coroutine scope, colors the system bars and wraps the content in ScreenContainer. The content
 * collects a Boolean availability flow from the view model and picks one of two layouts of the
 * same shape: a description with the installed version name, a spacer and a full-width button.
 * When an update is available the button starts the update through the view model; otherwise it
 * navigates back. Every back path (container back, nav-bar arrow or fallback button) ends in
 * vm.clickBack.
 */
package com.valvonix.feature.tabmore.presentation.ui.updateapp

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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.tabmore.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
fun UpdateAppScreen() {
    // rememberCoroutineScope gives a scope that is cancelled when this composable leaves
    // composition. remember with no keys builds the view model once and keeps it across
    // recompositions, so it holds that same scope.
    val coroutineScope = rememberCoroutineScope()
    val vm = remember {
        UpdateAppViewVm(coroutineScope)
    }

    // setSystemBarsColor runs on every recomposition of this function rather than in an effect. It
    // sets both the status and navigation bars to the primary background with dark icons.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
        AppThemeParam.colors.backgroundPrimary,
        darkIcons = true
    )
    // The container's back handler uses the same view model call as the nav-bar arrow, so both
    // publish ComposeScreen.OnBack.
    ScreenContainer(
        bgColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { vm.clickBack() },
    ) {
        UpdateAppContent(
            vm = vm
        )
    }
}

@Composable
private fun UpdateAppContent(
    vm: UpdateAppViewVm
) {
    // With initial = false, the not-available layout shows until the flow emits; an emitted true
    // recomposes into the update layout.
    val isAvailableNewVersionGooglePlay by vm.isAvailableNewVersionGooglePlay().collectAsState(initial = false)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The installed version name is formatted into both description strings, so both states show
        // the same version text.
        val currentVersion = LocalContext.current.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }.orEmpty()

        // The nav bar sits inside the scrolling column, so it scrolls away with the text instead
        // of staying pinned.
        NavBar(
            iconState = NavBarIconState.Arrow { vm.clickBack() },
            titleState = NavBarTitleState.Texts(title = stringResource(id = R.string.update_app_view_title))
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            // Only the string resources and the button action differ between the two branches.
            if (isAvailableNewVersionGooglePlay) {
                // currentVersion is an empty string when the package has no versionName, since
                // orEmpty replaces null.
                val currentVersionTxt = stringResource(R.string.update_app_description_update_available, currentVersion)
                Text(
                    text = currentVersionTxt,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppThemeParam.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppThemeParam.typography.callout
                )

                Spacer(modifier = Modifier.height(36.dp))

                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(R.string.update_app_btn_update_available),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Records the audit event, then requests the Google Play update screen.
                        vm.startUpdateApp()
                    }
                )
            } else {
                val currentVersionTxt = stringResource(R.string.update_app_description_update_not_available, currentVersion)
                Text(
                    text = currentVersionTxt,
                    modifier = Modifier.fillMaxWidth(),
                    color = AppThemeParam.colors.textPrimary,
                    textAlign = TextAlign.Start,
                    style = AppThemeParam.typography.callout
                )

                Spacer(modifier = Modifier.height(36.dp))

                Button(
                    buttonStateUI = ButtonStateUI(
                        text = stringResource(R.string.update_app_btn_update_not_available),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // With no update available, the button simply leaves the screen.
                        vm.clickBack()
                    }
                )
            }
        }
    }
}
