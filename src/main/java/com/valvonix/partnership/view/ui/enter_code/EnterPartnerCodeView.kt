/*
 * Renders the partner-adding card: a centered title, a text input for the partner code and a
 * full-width button, all inside an elevated card. A view model built from the initial code owns
 * the screen state, and the view collects its uiState flow and draws from it. Text edits and
 * button clicks go to callbacks carried on the state object itself. Each new state the view model
 * emits redraws the input value and the button state.
 */
package com.valvonix.partnership.view.ui.enter_code

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.partnership.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.input.Input
import com.valvonix.uikit.design_system.view.input.state.InputUiState

@Composable
fun EnterPartnerCodeView(initialPartnerCode: String) {
  // remember has no key, so the view model is built only once, from the first initialPartnerCode;
  // a later, different argument does not recreate it, and it is dropped when this composable
  // leaves the composition.
  val viewModel = remember { EnterPartnerCodeVM(initialPartnerCode) }
  // collectAsState recomposes this view each time the view model emits a new state.
  val state by viewModel.uiState.collectAsState()

  Card(
    CardUiState(
      backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
      content = {
        Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.partner_adding_header),
            style = AppThemeParam.typography.title2SemiBold,
            textAlign = TextAlign.Center,
            color = AppThemeParam.colors.textPrimary
          )

          Spacer(Modifier.size(24.dp))

          Input(
            InputUiState.InputText(
              value = state.enteredCode,
              placeholder = stringResource(R.string.partner_code_placeholder),
              onValueChange = { state.onValidateEnteredCode(it) }
            )
          )

          Spacer(Modifier.size(24.dp))

          Button(
            ButtonStateUI(
              text = stringResource(R.string.partner_code_placeholder),
              modifier = Modifier.fillMaxWidth(),
              size = ButtonSize.XL,
              style = ButtonStyle.FILL,
              state = state.buttonState,
              onClick = { state.onSendCode() }
            )
          )
        }
      }
    )
  )
}
