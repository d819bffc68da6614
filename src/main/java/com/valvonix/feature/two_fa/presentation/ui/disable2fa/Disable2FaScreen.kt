/*
 * Shows a screen where the user confirms turning off two-factor authentication by entering their
 * password. The composable creates a view model tied to its own coroutine scope and collects its
 * UI state. It passes the password text, error text and button state from that state into the
 * input and button. User actions go back only through view model calls. Two private helpers
 * forward text edits and the confirm tap, and the confirm path hides the soft keyboard first.
 */
package com.valvonix.feature.two_fa.presentation.ui.disable2fa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.two_fa.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputSize
import com.valvonix.uikit.design_system.view.input.state.InputUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.utils.Keyboard
import com.valvonix.uikit.utils.keyboardAsMutableState
import com.valvonix.uikit.utils.testTagAndId

/** Disable 2FA screen. */
@Composable
fun Disable2FaScreen() {
  val scope = rememberCoroutineScope()
  // remember keeps one view model across recompositions; the scope it receives is cancelled when
  // this composable leaves composition, so work launched on it stops then too.
  val vm = remember { Disable2FaScreenVM(scope) }
  // Reading value during composition subscribes this function, so each new state emitted by the
  // view model triggers a recomposition with the new fields.
  val uiState = vm.uiState.collectAsState().value

  // The controller can be null when no keyboard controller is available, which is why
  // onTurnOffClick calls hide through a safe call.
  val controller = LocalSoftwareKeyboardController.current
  val isKeyboardOpened = keyboardAsMutableState()
  val scrollState = rememberScrollState()

  // Scroll to the bottom when the keyboard opens so the input stays visible
  LaunchedEffect(isKeyboardOpened.value) {
    if (isKeyboardOpened.value == Keyboard.Opened) {
      scrollState.scrollTo(scrollState.maxValue)
    }
  }

  // Both this onBack and the nav bar arrow call clickBack, so both ways out of the screen go
  // through the same view model handling.
  ScreenContainer(
    backgroundColor = AppThemeParam.colors.backgroundPrimary,
    onBack = { vm.clickBack() },
  ) {
    Column(
      modifier =
        Modifier
          .fillMaxSize()
          .background(AppThemeParam.colors.backgroundPrimary)
          .testTagAndId("TwoFactorAuthScreen"),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      NavBar(
        iconState =
          NavBarIconState.Arrow(
            onClick = { vm.clickBack() },
          ),
        titleState =
          NavBarTitleState.Texts(
            title = stringResource(id = R.string.double_authentication),
          ),
      )
      Column(
        modifier =
          Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = stringResource(id = R.string.auth_2fa_confirm_message),
          modifier = Modifier.fillMaxWidth(),
          color = AppThemeParam.colors.textPrimary,
          style = AppThemeParam.typography.subhead,
        )
        Spacer(Modifier.height(16.dp))
        Text(
          text = stringResource(id = R.string.auth_2fa_confirm_password_lable),
          modifier = Modifier.fillMaxWidth(),
          color = AppThemeParam.colors.textSecondary,
          style = AppThemeParam.typography.callout,
        )
        Spacer(Modifier.size(10.dp))
        // The field is controlled: it shows uiState.textPassword, so typed text appears only once
        // the view model puts it into state; a non-null errorTextPassword sets both the error look
        // and the supporting text, while null gives no error and an empty line.
        Input(
          uiState =
            InputUiState.InputPassword(
              value = uiState.textPassword,
              onValueChange = { onPasswordChanged(vm, it) },
              label = stringResource(id = R.string.password),
              supportingText = uiState.errorTextPassword ?: "",
              size = InputSize.XL,
              isError = uiState.errorTextPassword != null,
            ),
        )
        Spacer(Modifier.size(12.dp))
        // The button's state comes straight from uiState.buttonState, so the view model alone
        // decides how the confirm button is shown.
        Button(
          buttonStateUI =
            ButtonStateUI(
              text = stringResource(id = R.string.auth_2fa_confirm_disable_btn_title),
              modifier = Modifier.fillMaxWidth(),
              size = ButtonSize.XL,
              style = ButtonStyle.FILL,
              state = uiState.buttonState,
              onClick = { onTurnOffClick(controller, vm) },
            ),
        )
      }
    }
  }
}

/**
 * Passes the field's whole new text, not a single character, to the view model on each change.
 */
private fun onPasswordChanged(
  vm: Disable2FaScreenVM,
  value: String,
) {
  vm.inputPassword(value)
}

private fun onTurnOffClick(
  controller: SoftwareKeyboardController?,
  vm: Disable2FaScreenVM,
) {
  // Closing the keyboard first means it is already gone when clickTurnOff runs; with a null
  // controller this step is skipped and the view model is still called.
  controller?.hide()
  vm.clickTurnOff()
}
