/*
 * Shows a bottom sheet about technical work: a headline, two body paragraphs and one full-width
 * button, stacked top to start in a single padded column. The sheet keeps no state of its own. The
 * caller decides when to show it and gets a single callback, onClose, when the button is pressed.
 * All text comes from string resources and all colours and type styles from AppThemeParam, so the
 * wording and look can change without touching this layout.
 */
package com.valvonix.feature.home.presentation.ui.technical_work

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
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.feature.home.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun TechnicalWorkSheet(onClose: () -> Unit) {
    // The sheet body is passed as a Custom state, and its content lambda builds the whole layout
    // below.
    BottomSheet(
        BottomSheetUiState.Custom(
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The headline and both paragraphs share the textHeadline colour; only their
                    // typography style differs.
                    Text(
                        stringResource(R.string.technical_work_sheet_title),
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.title2SemiBold
                    )

                    // The gaps are 24 dp after the title and before the button, but only 8 dp
                    // between the two paragraphs, so the paragraphs read as one block.
                    Spacer(modifier = Modifier.height(24.dp))

                    Text(
                        stringResource(R.string.technical_work_sheet_message_1),
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.body
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    Text(
                        stringResource(R.string.technical_work_sheet_message_2),
                        color = AppThemeParam.colors.textHeadline,
                        style = AppThemeParam.typography.body
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // A press only calls onClose.
                    Button(
                        buttonStateUI = ButtonStateUI(
                            text = stringResource(R.string.technical_work_sheet_button_title),
                            modifier = Modifier.fillMaxWidth(),
                            style = ButtonStyle.FILL,
                            size = ButtonSize.XL,
                            state = ButtonState.DEFAULT,
                            onClick = onClose
                        )
                    )
                }
            },
        )
    )
}
