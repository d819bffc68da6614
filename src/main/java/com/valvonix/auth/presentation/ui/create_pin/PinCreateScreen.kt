/*
 * Renders a two-step PIN creation screen, first creating the PIN and then confirming it. The
 * parameterless entry point gets a view model, collects its UI state flow and passes that state to
 * a stateless overload inside a screen container with the bottom navigation bar hidden. The
 * overload picks the nav bar icon and title from the current step and shows the PIN input block
 * below the bar.
 */
package com.valvonix.auth.presentation.ui.create_pin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.auth.R
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlock
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

@Composable
internal fun PinCreateScreen() {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so recompositions reuse
    // the same view model and its state.
    val vm: PinCreateScreenVM = viewModel()
    // Each new value emitted by the flow triggers recomposition with the updated state.
    val state by vm.uiStateFlow.collectAsState()

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(isVisible = false),
        isLoading = state.isLoading,
        onBack = state.onBack,
    ) {
        // This is the stateless overload, chosen by its single state argument; it needs no view
        // model and can render any given state.
        PinCreateScreen(state)
    }
}

@Composable
internal fun PinCreateScreen(
    state: PinCreateScreenUiState
) {
    Scaffold(
        topBar = {
            NavBar(
                iconState = when (state.pinCreateStep) {
                    // The create step shows no navigation icon.
                    PinCreateStep.CREATE -> NavBarIconState.None
                    // On the confirm step the arrow calls the same onBack callback that is passed
                    // to ScreenContainer.
                    PinCreateStep.CONFIRM -> NavBarIconState.Arrow {
                        state.onBack()
                    }
                },
                titleState = NavBarTitleState.Texts(
                    title = when (state.pinCreateStep) {
                        PinCreateStep.CREATE -> stringResource(R.string.set_access_pin_code)
                        PinCreateStep.CONFIRM -> stringResource(R.string.repeat_pin_code)
                    },
                    textAlign = TextAlign.Center,
                ),
            )
        },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = { innerPaddings ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPaddings),
                contentAlignment = Alignment.TopStart,
            ) {
                // The Scaffold's inner paddings keep the PIN block below the top bar.
                PinBlock(state.pinBlockUiState)
            }
        },
    )
}

/**
 * Four previews: two locales at the default width, plus narrow and wide Russian variants; the fa
 * locale renders a right-to-left layout.
 */
@Preview(group = "PinCreateScreen", locale = "ru", name = "ru")
@Preview(group = "PinCreateScreen", locale = "fa", name = "fa")
@Preview(group = "PinCreateScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "PinCreateScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestPinCreateScreen() {
    AppTheme {
        SurfacePreview()
    }
}
