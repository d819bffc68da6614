/*
 * Shows one scene of a bottom sheet: a heading, a select field for the type and a full-width
 * confirm button, all driven by ConnectIslamicBottomSheetUiState and holding no state of its own.
 * The name of the selected type is read from uiState.selectedType and decides how the select field
 * looks. Tapping the field asks uiState to move to the SELECT_TYPE scene. Tapping the button
 * passes the same name to two uiState callbacks in a fixed order.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.BottomSheetsIslamicToPlugScreens
import com.valvonix.feature.account.presentation.bottom_sheet.islamic.ConnectIslamicBottomSheetUiState
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.select.Select
import com.valvonix.uikit.design_system.view.select.SelectSize
import com.valvonix.uikit.design_system.view.select.SelectState
import com.valvonix.uikit.design_system.view.select.SelectType
import com.valvonix.uikit.design_system.view.select.SelectUiState

/**
 * Redraws whenever a new uiState arrives, because the field text, the button state and both click
 * lambdas are read from it.
 */
@Composable
internal fun ContentSelectedType(
    uiState: ConnectIslamicBottomSheetUiState
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.enter_new_type_scope),
            style = AppThemeParam.typography.title2SemiBold,
            color = AppThemeParam.colors.textHeadline
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The field has two forms. If selectedType, its attributes or its name is null, it shows
        // the Default form with only the label. Otherwise it shows FilledLabel with the name as
        // text, so a name of "Gold" appears under the same label.
        Select(
            SelectUiState(
                state = SelectState.Empty,
                type = uiState.selectedType?.attributes?.name?.run {
                    SelectType.FilledLabel(
                        label = stringResource(com.valvonix.feature.account.R.string.type_score),
                        text = this
                    )
                } ?: SelectType.Default(labelText = stringResource(com.valvonix.feature.account.R.string.type_score)),
                size = SelectSize.XL,
                clickListener = remember(uiState) {
                    { uiState.onNextScene(BottomSheetsIslamicToPlugScreens.SELECT_TYPE) }
                }
            )
        )
        Spacer(modifier = Modifier.height(32.dp))
        // remember(uiState) rebuilds the click lambda whenever uiState changes, so the lambda
        // never keeps an older uiState.
        Button(
            buttonStateUI = ButtonStateUI(
                text = stringResource(id = com.valvonix.feature.account.R.string.islamic_connect),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.XL,
                style = ButtonStyle.FILL,
                state = uiState.buttonStateUi,
                onClick = remember(uiState) {
                    {
                        // The name can be null if nothing is selected. onClickSelectNewAccountType
                        // runs first, then onSendSelectedType, and both get the same value.
                        uiState.onClickSelectNewAccountType(uiState.selectedType?.attributes?.name)
                        uiState.onSendSelectedType(uiState.selectedType?.attributes?.name)
                    }
                }
            )
        )
    }
    // This spacer sits outside the Column, so where its 24 dp go depends on how the caller lays
    // out this composable's children.
    Spacer(modifier = Modifier.height(24.dp))
}
