/*
 * Renders the home screen's article load failure as a full-width column, with a centered message
 * in the secondary text color and a filled, extra-large reload button below it. Tapping the button
 * only forwards to the caller's onClickRefresh callback. The composable holds no state, so the
 * caller decides how to retry and when to stop showing this view.
 */
package com.valvonix.feature.home.presentation.ui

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
internal fun ArticlesLoadError(
    onClickRefresh: () -> Unit,
) {
    // The column aligns its children to the start, so the message sets its own CenterHorizontally
    // alignment while the button fills the width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A fixed 40dp gap sits above the message, and 24dp separates it from the button.
        Spacer(modifier = Modifier.height(40.dp))

        Text(
            text = stringResource(R.string.error_load_home_view_data),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .align(Alignment.CenterHorizontally),
            color = AppThemeParam.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.body,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Because padding is applied after fillMaxWidth, the button is inset 16dp on each side
        // within the full width, making it 32dp narrower than the column.
        Button(
            ButtonStateUI(
                text = stringResource(R.string.reload),
                icon = R.drawable.ic_ds_retry,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = ButtonState.DEFAULT,
                onClick = { onClickRefresh() },
            )
        )
    }
}
