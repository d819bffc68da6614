/*
 * Renders a home-screen card that leads to AI analytics, shown only while its view model reports
 * the block as visible. The public ColumnScope extension gets AiBlockVM through viewModel(), reads
 * the current state from its StateFlow and hands it to the private overload. That overload draws a
 * top spacer and a padded card holding a title and a full-width button whose click runs
 * state.onClick. Previews call the private overload directly with test state, so they need no view
 * model.
 */
package com.valvonix.feature.home.presentation.ui.ai

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ColumnScope.AiBlock() {
  // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recompositions
  // reuse the same view model and its state.
  val blockViewModel: AiBlockVM = viewModel()
  // collectAsState subscribes to the flow and recomposes on each emission; .value reads the latest
  // snapshot.
  val state = blockViewModel.uiStateFlow.collectAsState().value

  // When hidden, nothing is emitted, not even the spacer, so no empty gap is left in the column.
  if (state.isVisible) AiBlock(this, state)
}

@Composable
private fun AiBlock(scope: ColumnScope, state: AiBlockUiState) = with(scope) {
  // Separates the card from the home content placed above it.
  Spacer(modifier = Modifier.height(32.dp))
  Box(Modifier.padding(horizontal = 16.dp)) {
  Card(
    uiState = CardUiState(
      backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
      content = {
        Column(
          modifier = Modifier.padding(16.dp),
          verticalArrangement = Arrangement.spacedBy(16.dp),
          horizontalAlignment = Alignment.CenterHorizontally,
        ) {
          Text(
            text = stringResource(R.string.home_screen_ai_block_title),
            modifier = Modifier.testTagAndId("AiBlock.Text"),
            color = AppThemeParam.colors.textSecondary,
            style = AppThemeParam.typography.body,
          )
          // The click handler comes straight from the state, so what a tap does is decided by the
          // view model, not this layout.
          Button(
            buttonStateUI = ButtonStateUI(
              text = stringResource(R.string.ai_analytics_button_title),
              icon = R.drawable.ic_ds_ai,
              modifier = Modifier.fillMaxWidth(),
              size = ButtonSize.XL,
              style = ButtonStyle.MAGIC,
              state = ButtonState.DEFAULT,
              onClick = state.onClick,
            ),
          )
        }
      },
    ),
  )
  }
}

@Preview(name = "ru", group = "AiBlock", locale = "ru")
@Preview(name = "fa", group = "AiBlock", locale = "fa")
@Preview(name = "small ru", group = "AiBlock", locale = "ru", widthDp = 360)
@Preview(name = "large ru", group = "AiBlock", locale = "ru", widthDp = 600)
@Composable
private fun TestAiBlock() = AppTheme {
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    // testAiBlockUiState is visible and its click does nothing.
    AiBlock(scope = this, state = testAiBlockUiState)
  }
}
