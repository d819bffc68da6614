/*
 * Draws the content of the recommended-update bottom sheet as one vertical column. It holds a
 * semibold title, a description, a tertiary-coloured version line and a full-width XL filled
 * button. The composable keeps no state of its own. Tapping the button only calls the onClick
 * lambda from the caller, which decides what updating does.
 */
package com.valvonix.feature.force_update.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.force_update.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.button.Button

@Composable
fun ForceUpdateMainBottomSheet(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.recomendation_update_title),
            style = AppThemeParam.typography.title2SemiBold,
        )

        // The spacers set the gaps: 12 dp between the text blocks and 24 dp above the button.
        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(R.string.recomendation_update_description),
            style = AppThemeParam.typography.body,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // The version is a fixed literal passed as the format argument of app_version, not read
        // from the installed package.
        Text(
            text = stringResource(R.string.app_version, "2.1.133"),
            color = AppThemeParam.colors.textTertiary,
            style = AppThemeParam.typography.body,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The DEFAULT state is fixed, and nothing here disables the button after a tap.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.updateAvailable_update),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = { onClick() }
            )
        )
    }
}
