/*
 * Renders a security settings screen with a back-arrow top bar, a scrollable list of setting rows
 * and a log-out button pinned near the bottom. SecurityScreen obtains the current activity, builds
 * SecurityScreenVM from it and collects its uiState, then passes that state and the view model to
 * SecurityContent. SecurityContent asks the state to refresh two-factor data once, routes back and
 * log-out actions to the view model, and hands the row list to buildItemsList. Each row is drawn
 * by SecurityItem, which sends every tap or toggle to the row's own onClick callback.
 */
package com.valvonix.feature.security.presentation

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.security.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.switch_.SwitchUiState
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.utils.lazyListItemContainerWithRoundedCorner

/**
 * Base test tag for the screen; the log-out button's tag is built from it as
 * "SecurityScreen.LogOutButton".
 */
private const val SCREEN_TEST_TAG = "SecurityScreen"

/**
 * Stateless content taking the state and view model as parameters, so it can be driven with any
 * SecurityUiState instance.
 */
@Composable
public fun SecurityContent(
    uiState: SecurityUiState,
    vm: SecurityScreenVM,
) {
    // Keyed on Unit, so it runs once per entry into composition and not on later state changes; it
    // calls onUpdate2Fa from the uiState present at that first composition.
    LaunchedEffect(Unit) {
        uiState.onUpdate2Fa()
    }
    // System back and the nav bar arrow both call vm.clickBack, so both paths leave the screen the
    // same way.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimary,
        state = BottomNavBarOuterUiState(false),
        onBack = { vm.clickBack() },
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.backgroundPrimary)
                .testTagAndId(SCREEN_TEST_TAG),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { vm.clickBack() }),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.card_auth_2fa_title),
                ),
            )

            LazyColumn(
                modifier = Modifier.padding(horizontal = 16.dp),
            ) {
                buildItemsList(uiState)
            }
            // The weighted spacer fills the height left under the list, pushing the log-out button
            // to the bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            Button(
                ButtonStateUI(
                    text = stringResource(id = R.string.profile_logout),
                    size = ButtonSize.XL,
                    style = ButtonStyle.TRANSPARENT,
                    state = ButtonState.DEFAULT,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .testTagAndId("$SCREEN_TEST_TAG.LogOutButton"),
                    onClick = vm::clickLogOut,
                ),
            )
            // Fixed 35 dp gap that keeps the button above the bottom edge.
            Spacer(modifier = Modifier.size(35.dp))
        }
    }
}

/**
 * Adds a 16 dp spacer, then one SecurityItem per entry of uiState.items through the rounded-corner
 * container helper, then a 24 dp spacer; an empty items list leaves only the two spacers.
 */
private fun LazyListScope.buildItemsList(uiState: SecurityUiState) {
    item { Spacer(modifier = Modifier.height(16.dp)) }
    lazyListItemContainerWithRoundedCorner(
        idList = uiState.items
    ) { item ->
        SecurityItem(item)
    }
    item { Spacer(modifier = Modifier.height(24.dp)) }
}

/**
 * Maps one SecurityItemUiState onto an ActiveCell, choosing the trailing element from isSwitch.
 */
@Composable
private fun SecurityItem(
    state: SecurityItemUiState,
) {
    ActiveCell(
        state = ActiveCellUiState(
            modifier = Modifier
                .background(AppThemeParam.colors.backgroundPrimaryElevated)
                .padding(top = 8.dp),
            text = CellTextUiState(
                title = state.label,
            ),
            startImage = CellStartImageUiState.Icon(
                enabled = true,
                iconResId = state.iconResId,
                iconTint = AppThemeParam.colors.iconsPrimary,
            ),
            cellEnd = if (state.isSwitch) {
                // The new checked value from the switch is ignored and onClick is called instead,
                // the same callback as a tap on the cell. The switch shows isSwitchSelected, so it
                // changes only when new state arrives with that flag flipped.
                CellEndUiState.Switch(
                    uiState = SwitchUiState(
                        checked = state.isSwitchSelected,
                        enabled = true,
                        onCheckedChange = { _ ->
                            state.onClick.invoke()
                        },
                    ),
                )
            } else {
                // Rows that are not switches show a right arrow as a cue that tapping the row acts
                // on it.
                CellEndUiState.Icon(iconId = R.drawable.ic_ds_arrow_right)
            },
            isNeedDownDivider = state.isNeedDownDivider,
            testTag = state.testTag,
            onClick = state.onClick,
        ),
    )
}

/**
 * Entry point that wires the view model to SecurityContent.
 */
@Composable
fun SecurityScreen() {
    val context = LocalActivity.current
    // The initializer runs only when no stored SecurityScreenVM exists yet, so later
    // recompositions reuse the same instance together with the activity it was first given.
    val vm = viewModel(
        initializer = { SecurityScreenVM(context) },
    )
    // Reading the collected value makes this composable recompose whenever the view model emits a
    // new SecurityUiState.
    val uiState = vm.uiState.collectAsState().value
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { vm.clickBack() },
    ) {
        SecurityContent(uiState = uiState, vm = vm)
    }
}
