/*
 * Renders a theme picker with auto, light and dark rows, driven by state from a view model. The
 * public ThemeScreen gets ThemeScreenVM through viewModel(), collects its uiStateFlow as Compose
 * state and wraps the internal overload in ScreenContainer with the bottom nav bar hidden. The
 * internal overload builds a Scaffold whose top bar and body are lambdas returned by helper
 * functions, and both read the same ThemeScreenUiState. Each row shows itself selected by
 * comparing currentTheme with its own AppUserTheme value, and sends both the row click and the
 * selector click to the same callback.
 */
package com.valvonix.feature.tabmore.presentation.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.domain.theme.entity.AppUserTheme
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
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
import com.valvonix.webview.R

/**
 * Four previews share one group: ru and fa at default width, then ru at 360dp and at 600dp wide,
 * each showing the view-model-backed screen inside AppTheme.
 */
@Preview(locale = "ru", name = "ru", group = "ThemeScreen")
@Preview(locale = "fa", name = "fa", group = "ThemeScreen")
@Preview(locale = "ru", name = "small ru", group = "ThemeScreen", widthDp = 360)
@Preview(locale = "ru", name = "large ru", group = "ThemeScreen", widthDp = 600)
@Composable
private fun TestThemeScreen() {
    AppTheme {
        ThemeScreen()
    }
}

@Composable
fun ThemeScreen() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same view model instead of creating a new one.
    val vm: ThemeScreenVM = viewModel()
    // collectAsState recomposes this function on each emission of uiStateFlow, and the by delegate
    // always reads the latest value.
    val uiState by vm.uiStateFlow.collectAsState()

    // The system navigation bar and the background both take backgroundPrimary, and back handling
    // goes to the same onBack that the top bar arrow calls.
    ScreenContainer(
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(
            isVisible = false
        ),
        onBack = uiState.onBack
    ) {
        // Takes the state only as a parameter and holds no view model reference, so the overload
        // below can be driven by any ThemeScreenUiState value.
        ThemeScreen(uiState)
    }
}

@Composable
internal fun ThemeScreen(
    state: ThemeScreenUiState
) {
    // The helpers run during this composition but only return lambdas, and Scaffold invokes those
    // lambdas in its own top bar and content slots.
    Scaffold(
        topBar = renderTopBar(state),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = themeScreenBody(state)
    )
}

/**
 * Returns the top bar content instead of drawing it, and the title string is resolved when
 * Scaffold invokes the lambda.
 */
@Composable
private fun renderTopBar(
    state: ThemeScreenUiState
): @Composable () -> Unit = {
    NavBar(
        iconState = NavBarIconState.Arrow { state.onBack() },
        titleState = NavBarTitleState.Texts(
            title = stringResource(R.string.theme_screen_title)
        )
    )
}

/**
 * Returns the content lambda for Scaffold, whose padding argument carries the space taken by the
 * top bar, and that padding is applied to the Box.
 */
@Composable
private fun themeScreenBody(
    state: ThemeScreenUiState
): @Composable (PaddingValues) -> Unit = { padding ->
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues = padding),
        contentAlignment = Alignment.TopStart
    ) {
        Spacer(Modifier.height(8.dp))
        // The card adds 16dp of horizontal padding around the option column.
        Card(
            uiState = CardUiState(
                contentPadding = PaddingValues(horizontal = 16.dp),
                content = { renderThemeOptions(state) }
            )
        )
    }
}

@Composable
private fun renderThemeOptions(state: ThemeScreenUiState) {
    // Rows appear top to bottom in a fixed order: auto, light, dark.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The three rows compare currentTheme against different values, so at most one shows
        // selected. The selector wraps onClickAuto in a new lambda, while the row passes the
        // function reference directly, and both end in the same handler.
        ActiveCell(
            state = ActiveCellUiState(
                modifier = Modifier.background(AppThemeParam.colors.backgroundPrimaryElevated).padding(top = 8.dp),
                text = CellTextUiState(title = stringResource(R.string.theme_auto_title)),
                startImage = CellStartImageUiState.Icon(
                    true,
                    iconResId = R.drawable.ic_ds_auto,
                    iconTint = AppThemeParam.colors.iconsPrimary
                ),
                cellEnd = CellEndUiState.SelectorIcon(
                    isSelected = state.currentTheme == AppUserTheme.AUTO,
                    onClick = { state.onClickAuto() }
                ),
                onClick = state.onClickAuto,
                testTag = "ThemeAutoItem",
                isNeedDownDivider = true
            )
        )
        // The light row follows the auto row's pattern, keyed to LIGHT and onClickLight, and it
        // keeps the divider below it.
        ActiveCell(
            state = ActiveCellUiState(
                modifier = Modifier.background(AppThemeParam.colors.backgroundPrimaryElevated).padding(top = 8.dp),
                text = CellTextUiState(title = stringResource(R.string.theme_light_title)),
                startImage = CellStartImageUiState.Icon(
                    true,
                    iconResId = R.drawable.ic_ds_light,
                    iconTint = AppThemeParam.colors.iconsPrimary
                ),
                cellEnd = CellEndUiState.SelectorIcon(
                    isSelected = state.currentTheme == AppUserTheme.LIGHT,
                    onClick = { state.onClickLight() },
                ),
                onClick = state.onClickLight,
                testTag = "ThemeAutoItem",
                isNeedDownDivider = true
            )
        )
        // Only this last row passes isNeedDownDivider = false, so no border follows the final option.
        ActiveCell(
            state = ActiveCellUiState(
                modifier = Modifier.background(AppThemeParam.colors.backgroundPrimaryElevated).padding(top = 8.dp),
                text = CellTextUiState(title = stringResource(R.string.theme_dark_title)),
                startImage = CellStartImageUiState.Icon(
                    true,
                    iconResId = R.drawable.ic_ds_dark,
                    iconTint = AppThemeParam.colors.iconsPrimary
                ),
                cellEnd = CellEndUiState.SelectorIcon(
                    isSelected = state.currentTheme == AppUserTheme.DARK,
                    onClick = { state.onClickDark() },
                ),
                onClick = state.onClickDark,
                testTag = "ThemeAutoItem",
                isNeedDownDivider = false
            )
        )
    }
}
