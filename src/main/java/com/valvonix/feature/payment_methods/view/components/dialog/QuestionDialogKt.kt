/*
 * Shows a question inside a bottom sheet as a title, an optional subtitle and up to two full-width
 * buttons stacked one above the other. Each optional part is left out when its string is null,
 * while both click lambdas must still be passed even when their button is not shown. The dialog
 * holds no state, so closing it or acting on the choice is left to the callbacks the caller
 * passes.
 */
package com.valvonix.feature.payment_methods.view.components.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun QuestionDialog(
    title: String,
    subtitle: String? = null,
    positiveButtonText: String?,
    negativeButtonText: String?,
    positiveButtonOnClick: () -> Unit,
    negativeButtonOnClick: () -> Unit
) {
    BottomSheetContainer {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = AppThemeParam.colors.textHeadline,
                style = AppThemeParam.typography.title3SemiBold
            )

            // This 12.dp gap stays even without a subtitle, so the title is then followed by 12.dp
            // plus the 32.dp below, 44.dp in all.
            Spacer(modifier = Modifier.height(12.dp))

            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = AppThemeParam.colors.textPrimary,
                    style = AppThemeParam.typography.callout
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

            // With both button texts null no button is drawn, and the sheet holds only the text
            // and its spacing.
            if (positiveButtonText != null) {
                Button(
                    ButtonStateUI(
                        text = positiveButtonText,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.TRANSPARENT,
                        state = ButtonState.DEFAULT,
                        onClick = positiveButtonOnClick
                    )
                )
            }

            if (negativeButtonText != null) {
                // The 16.dp gap sits inside this branch, so a lone positive button gets no space
                // after it, and a lone negative button sits 16.dp lower than a lone positive one
                // would.
                Spacer(modifier = Modifier.size(16.dp))

                // Unlike the first button, this one uses the FILL style, so it is the filled one
                // of the pair.
                Button(
                    ButtonStateUI(
                        text = negativeButtonText,
                        modifier = Modifier.fillMaxWidth(),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = negativeButtonOnClick
                    )
                )
            }
        }
    }
}
