/*
 * Shows a design-system button driven by a view model: the public composable creates or reuses the
 * view model, collects its inner state and forwards each new outer state to it through a callback
 * held in that inner state. The button is drawn only while the inner state says it is visible. The
 * internal overload then maps the inner state onto ButtonStateUI.
 */
package com.valvonix.feature.accountactionbutton.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonStateUI

@Composable
fun AccountActionButton(uiState: AccountActionButtonUiState) {
    // The initializer runs only when no view model of this type exists yet in the current store
    // owner, so later outer states reach it only through the effect below.
    val state = viewModel<AccountActionButtonVM> { AccountActionButtonVM(uiState) }.uiStateFlow.collectAsState().value

    // Pass every new outer state on to the view model
    LaunchedEffect(uiState) {
        // The effect restarts whenever uiState is no longer equal to the previous key, so an equal
        // state is not sent again.
        state.onChangeOuterUiState(uiState)
    }
    // While hidden, nothing is emitted.
    if (state.isVisible) {
        AccountActionButton(state = state)
    }
}

@Preview(locale = "ru", group = "AccountActionButton", name = "ru")
@Preview(locale = "fa", group = "AccountActionButton", name = "fa")
@Preview(locale = "ru", group = "AccountActionButton", name = "small ru", widthDp = 360)
@Preview(locale = "ru", group = "AccountActionButton", name = "large ru", widthDp = 600)
@Composable
private fun TestAccountActionButton() = AppTheme {
    previewAccountActionButton()
}

@Composable
internal fun AccountActionButton(state: AccountActionButtonInnerUiState) = state.run {
    // Modifier, size and style are taken straight from the outer state; text, state and click come
    // from the view model.
    Button(
        ButtonStateUI(
            text = title,
            modifier = outerUiState.modifier,
            size = outerUiState.buttonSize,
            style = outerUiState.buttonStyle,
            state = buttonState,
            onClick = onClick
        )
    )
}
