/*
 * Shows a full-screen no-internet state: an icon over a title and message, centered on the primary
 * background. The public composable gets its view model, collects its state and passes the state's
 * back callback to the screen container. The inner composable holds no state, and it is what the
 * previews render.
 */
package com.valvonix.feature.nointernet.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

@Composable
fun NoInternetScreen() {
    // Scoped to the nearest ViewModelStoreOwner, so recompositions reuse one instance.
    val vm = viewModel<NoInternetScreenVM>()

    // Recomposes on each new state value; the view model never replaces its state, so onBack stays
    // the same callback.
    val uiState by vm.uiStateFlow.collectAsState()

    ScreenContainerV2(
        onBack = uiState.onBack
    ) {
        NoInternetInnerScreen()
    }
}

@Composable
private fun NoInternetInnerScreen() {
    // The column's own align(Center) overrides this TopStart default, so the content sits in the
    // middle of the screen.
    Box(
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimary)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null description marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(R.drawable.ic_internet_off),
                contentDescription = null,
                alignment = Alignment.Center
            )
            // The fixed 180 dp height reserves the same space for the status block whatever the
            // length of its text.
            Box(
                modifier = Modifier
                    .height(180.dp)
            ) {
                StatusBlock(state = StatusBlockUiState.State(
                    true,
                    title = stringResource(R.string.no_internet_connection),
                    subtitle = stringResource(R.string.error_no_internet_message)
                ))
            }
        }
    }
}

/**
 * Four previews: Russian and Farsi, the latter showing right-to-left layout, plus Russian at 360
 * and 600 dp widths.
 */
@Preview(
    locale = "ru",
    group = "NoInternetInnerScreen",
    name = "ru"
)
@Preview(
    locale = "fa",
    group = "NoInternetInnerScreen",
    name = "fa"
)
@Preview(
    widthDp = 360,
    locale = "ru",
    group = "NoInternetInnerScreen",
    name = "small ru"
)
@Preview(
    widthDp = 600,
    locale = "ru",
    group = "NoInternetInnerScreen",
    name = "large ru"
)
@Composable
private fun TestNoInternetInnerScreen() {
    AppTheme {
        NoInternetInnerScreen()
    }
}
