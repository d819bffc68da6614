/*
 * Provides the bodies of the three fixed bottom-sheet kinds. Each emits a texts block from
 * SheetTexts followed by full-width XL buttons from SheetButton. IconTitleMessageButton adds a
 * centred 64 dp icon above them. The functions emit several children with no wrapping layout, so
 * the caller's layout arranges them; inside a ColumnScope such as BottomSheetContainer's, they
 * stack vertically.
 */
package com.valvonix.uikit.design_system.view.bottom_sheet.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.ButtonAction
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun CommonBottomSheet(uiState: BottomSheetUiState.Common) {
    // Common has no subtitle. Its button gets the fixed tag "BottomSheet.Button" and the FILL
    // style that ButtonAction uses by default.
    SheetTexts(title = uiState.title, subtitle = null, message = uiState.message)
    SheetButton(ButtonAction(title = uiState.btnTitle, tag = "BottomSheet.Button", onClick = uiState.btnAction))
}

@Composable
fun TitleSubtitleMessageTwoButton(uiState: BottomSheetUiState.TitleSubtitleMessageTwoButton) {
    SheetTexts(title = uiState.title, subtitle = uiState.subtitle, message = uiState.message)
    SheetButton(uiState.buttonAction1)
    // When a second button is given, it is drawn under the first.
    uiState.buttonAction2?.let { SheetButton(it) }
}

@Composable
fun IconTitleMessageButton(uiState: BottomSheetUiState.IconTitleMessageButton) {
    // The Column only centres the icon horizontally; the texts and button are emitted outside it.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it.
        Icon(
            painter = painterResource(uiState.icon),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier
                .padding(top = 16.dp)
                .size(64.dp)
        )
    }
    SheetTexts(title = uiState.title, subtitle = null, message = uiState.message)
    SheetButton(uiState.buttonAction)
}

/**
 * Lays out the title, the optional subtitle and the optional message 8 dp apart inside 16 dp
 * padding. A null subtitle or message leaves no gap, because spacedBy only spaces the children
 * that are drawn.
 */
@Composable
private fun SheetTexts(title: String, subtitle: String?, message: String?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Only the title gets a test tag; the subtitle and message have none.
        Text(
            text = title,
            style = AppThemeParam.typography.title3SemiBold,
            color = AppThemeParam.colors.textHeadline,
            modifier = Modifier.testTagAndId("BottomSheet.Text.Title")
        )
        subtitle?.let {
            Text(text = it, style = AppThemeParam.typography.headline, color = AppThemeParam.colors.textPrimary)
        }
        message?.let {
            Text(
                text = it,
                style = AppThemeParam.typography.subhead,
                color = AppThemeParam.colors.textSecondary,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Every sheet button is XL in the DEFAULT state, so none is shown disabled or loading. Button
 * applies its height and background after this modifier, so the padding lies outside the button.
 * That gives 16 dp side insets and, between two stacked buttons, an 8 dp gap.
 */
@Composable
private fun SheetButton(action: ButtonAction) {
    Button(
        buttonStateUI = ButtonStateUI(
            text = action.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp)
                .testTagAndId(action.tag),
            size = ButtonSize.XL,
            style = action.style,
            state = ButtonState.DEFAULT,
            onClick = action.onClick
        )
    )
}
