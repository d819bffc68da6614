/*
 * Shows a success screen: a tinted tick icon and a headline, with a bottom block whose contents
 * depend on the view model's state. `ActiveSessionSuccessScreen` owns the view model, collects its
 * UI state and sets the system bar colours. It then hands both to
 * `ActiveSessionSuccessScreenContent`, which lays out the view. When `isTwoFactor` is false, an
 * extra notice and a filled button that calls `navigateTo2fa` appear above the bottom button.
 * Every back path calls `clickBack`: the container's back callback, the nav bar arrow and the
 * transparent bottom button.
 */
package com.valvonix.feature.active_sessions.presentation.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.valvonix.feature.active_sessions.R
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
import com.valvonix.uikit.utils.testTagAndId
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun ActiveSessionSuccessScreen() {
    // `remember` keeps one view model instance across recompositions, but a new one is built
    // whenever this composable re-enters composition, so its state starts fresh each time.
    val vm = remember { ActiveSessionSuccessScreenVM() }
    // Reading `.value` here ties the whole screen to the flow, so every new state emission
    // recomposes this function and the content below.
    val state = vm.uiState.collectAsState().value
    val systemUIController = rememberSystemUiController()
    // This call sits in the composable body rather than in an effect, so it runs again on every
    // recomposition. It paints the bars in the screen background colour with dark icons so they
    // blend with the page.
    systemUIController.setSystemBarsColor(AppThemeParam.colors.backgroundPrimary, darkIcons = true)
    // The container's back callback goes to the same `clickBack` as the nav bar arrow and the
    // bottom button, so all exits behave alike.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = vm::clickBack
    ) {
        // The view model is passed down whole so the content can bind its buttons straight to view
        // model methods.
        ActiveSessionSuccessScreenContent(vm, state)
    }
}

@Composable
private fun ActiveSessionSuccessScreenContent(
    vm: ActiveSessionSuccessScreenVM, state: ActiveSessionSuccessUiState
) {
    // The test tag and id let UI tests find the root column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppThemeParam.colors.backgroundPrimary)
            .testTagAndId("ActiveSessionScreen"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The nav bar gets an empty title, so it shows only the back arrow.
        NavBar(
            iconState = NavBarIconState.Arrow(onClick = vm::clickBack),
            titleState = NavBarTitleState.Texts(title = ""),
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the matching weighted one below split the free height equally. That
            // centres the icon and title in the space left above the bottom block.
            Spacer(modifier = Modifier.weight(1f))

            // Success Icon
            Box(
                modifier = Modifier
                    .size(76.dp)
                    .background(
                        color = AppThemeParam.colors.transparentPositive,
                        shape = RoundedCornerShape(16.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(
                        id = com.valvonix.feature.active_sessions.R.drawable.ic_ds_tick_big),
                    contentDescription = "",
                    modifier = Modifier.size(36.dp),
                    colorFilter = ColorFilter.tint(color = AppThemeParam.colors.accentPositive),
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Title
            Text(
                modifier = Modifier.padding(horizontal = 24.dp),
                text = stringResource(R.string.password_has_been_changed),
                color = AppThemeParam.colors.textHeadline,
                textAlign = TextAlign.Center,
                style = AppThemeParam.typography.title3SemiBold
            )

            // Because both weighted spacers share the leftover space, hiding the two-factor block
            // frees height and shifts the icon and title lower.
            Spacer(modifier = Modifier.weight(1f))

            // The explicit `== false` check shows the prompt only when the flag is exactly false.
            // If the field is nullable, null hides it just as true does.
            if (state.isTwoFactor == false) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painterResource(R.drawable.ic_ds_info), "")
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = stringResource(R.string.should_to_enable_two_fa),
                        color = AppThemeParam.colors.textPrimary,
                        style = AppThemeParam.typography.callout,
                    )
                }

                Spacer(modifier = Modifier.height(12.dp))

                // This filled button is composed only inside the prompt branch, so `navigateTo2fa`
                // can only be reached while two-factor is off.
                Button(buttonStateUI = ButtonStateUI(
                    text = stringResource(R.string.auth_2fa_manual_btn_title),
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.FILL,
                    state = ButtonState.DEFAULT,
                    size = ButtonSize.XL,
                    onClick = vm::navigateTo2fa
                ))

                // The gap separates the two stacked buttons when both are shown.
                Spacer(modifier = Modifier.size(12.dp))

            }

            // The transparent button is always shown, whatever the two-factor flag holds.
            Button(buttonStateUI = ButtonStateUI(
                text = stringResource(R.string.session_button_title),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.TRANSPARENT,
                state = ButtonState.DEFAULT,
                size = ButtonSize.XL,
                onClick = vm::clickBack
            ))

            // This spacer keeps a fixed margin below the last button.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
}
