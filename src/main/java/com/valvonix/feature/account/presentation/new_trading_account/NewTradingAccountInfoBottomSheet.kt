/*
 * Renders a bottom sheet body from a NewTradingAccountInfoBottomSheet state: the state's text as a
 * headline, then a full-width OK button. The composable keeps no state of its own. Closing goes
 * through the onClose callback carried in the state, so the caller decides what dismissal does.
 */
package com.valvonix.feature.account.presentation.new_trading_account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun NewTradingAccountInfoBottomSheet(
    uiState: ComposeBottomSheet.NewTradingAccountInfoBottomSheet
) {
    // The column is the container's content lambda, padded 16dp horizontally and 4dp vertically,
    // with children stacked from the top and aligned to the start.
    BottomSheetContainer(
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The caller supplies already-resolved text, while colour and style come from the
                // app theme.
                Text(
                    text = uiState.text,
                    modifier = Modifier,
                    color = AppThemeParam.colors.textHeadline,
                    style = AppThemeParam.typography.headlineSemiBold
                )
                // A fixed 24dp gap separates the message from the button.
                Spacer(modifier = Modifier.height(24.dp))
                // Tapping OK calls uiState.onClose directly, and the label is this module's ok
                // string resource.
                Button(
                    ButtonStateUI(
                        text = stringResource(id = R.string.ok),
                        modifier = Modifier
                            .fillMaxWidth(),
                        size = ButtonSize.L,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = uiState.onClose
                    )
                )
                // This spacer plus the column's 4dp bottom padding leaves 8dp below the button.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    )
}
