/*
 * Renders the bottom sheet's final confirmation scene: a headline, a description and a full-width
 * OK button, stacked top to bottom with 24 dp gaps. It holds no state, and its only way out is the
 * onClose callback that the caller supplies.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic.scenes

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

import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun ContentCongratulation(onClose: () -> Unit) {
    // The 16 dp horizontal padding sits on the Column, so all three children share one inset. In
    // the selection scene, by contrast, each child pads itself.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title
        Text(
            text = stringResource(R.string.application_sent),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.title2SemiBold
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Description
        Text(
            text = stringResource(R.string.application_sent_description),
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.body
        )
        // The button state is fixed at DEFAULT, so this button is never disabled. Its label comes
        // from a different resource module than the texts above, named by full path so it does not
        // clash with the imported R.
        Spacer(modifier = Modifier.height(24.dp))
        // Button
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(com.valvonix.resource.R.string.islamik_ok),
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.FILL,
                size = ButtonSize.XL,
                state = ButtonState.DEFAULT,
                onClick = {
                    onClose()
                }
            )
        )
    }
}
