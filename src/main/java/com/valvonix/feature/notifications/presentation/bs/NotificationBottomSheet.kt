/*
 * Renders a notification as bottom-sheet content: a title, a body and one full-width outlined
 * button, stacked top to bottom inside BottomSheetContainer. The caller supplies the texts and a
 * close callback. The button label comes from string resources and is picked by whether cta is
 * null. A private preview shows the sheet in two locales and at two screen widths.
 */
package com.valvonix.feature.notifications.presentation.bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp

import com.valvonix.feature.notifications.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

/**
 * Holds no state of its own: everything shown comes from the parameters or from resources.
 */
@Composable
fun NotificationBottomSheet(
    title: String,
    body: String,
    cta: String?,
    onCloseBottomSheet: () -> Unit
) {
    // Alignment.Start follows the layout direction, so in a right-to-left locale such as fa the
    // title and body line up on the right edge.
    BottomSheetContainer(content = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.testTagAndId("NotificationBottomSheet.Title.Text"),
                text = title,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title2SemiBold,
            )
            // Spacing is fixed at 12dp between title and body, and 24dp between body and button.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                modifier = Modifier.testTagAndId("NotificationBottomSheet.Body.Text"),
                text = body,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.body,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Only whether cta is null matters here: a non-null value selects the call-to-action
            // label and null selects the close label; the cta text itself is never displayed.
            val buttonText = stringResource(
                if (cta != null) R.string.notifications_btn_call_to_action else R.string.mt5_close
            )
            // Whichever label is shown, a click runs onCloseBottomSheet, so both cases lead to the
            // same action.
            Button(
                ButtonStateUI(
                    text = buttonText,
                    modifier = Modifier.testTagAndId("NotificationBottomSheet.Button").fillMaxWidth(),
                    size = ButtonSize.XL,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT,
                    onClick = onCloseBottomSheet)
            )
        }
    })
}

/**
 * The fa preview checks right-to-left layout, and the 360dp and 600dp widths show how text wraps
 * and the full-width button stretches on narrow and wide screens.
 */
@Preview(name = "ru", locale = "ru", group = "NotificationBottomSheet")
@Preview(name = "fa", locale = "fa", group = "NotificationBottomSheet")
@Preview(name = "small ru", locale = "ru", group = "NotificationBottomSheet", widthDp = 360)
@Preview(name = "large ru", locale = "ru", group = "NotificationBottomSheet", widthDp = 600)
@Composable
private fun TestNotificationsMainScreen() {
    AppTheme {
        Surface {
            // The placeholder title has 10 words and the body 50, and cta is null, so every
            // preview shows the close label.
            NotificationBottomSheet(
                title = LoremIpsum(10).values.first(),
                body = LoremIpsum(50).values.first(),
                cta = null,
                onCloseBottomSheet = {}
            )
        }
    }
}
