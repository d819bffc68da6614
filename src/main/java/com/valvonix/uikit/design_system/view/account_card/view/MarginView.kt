/*
 * Shows a formatted margin as a small bold tag, coloured green-like or red-like by the
 * isMarginPositive flag in MarginViewUiState. The text is shown exactly as given, so the caller
 * must format it. The receiver is RowScope, so it can only be called inside a Row.
 */
package com.valvonix.uikit.design_system.view.account_card.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun RowScope.MarginView(uiState: MarginViewUiState) {
    Text(
        text = "\u202D${uiState.marginFormatted}\u202C",
        color = if (uiState.isMarginPositive) AppThemeParam.colors.accentPositive else AppThemeParam.colors.accentNegative,
        fontWeight = FontWeight.Bold,
        style = AppThemeParam.typography.caption2,
        modifier = Modifier
            .testTagAndId(uiState.testTag)
            .placeholder(visible = uiState.isSkeleton)
            .border(
                width = 1.dp,
                color = AppThemeParam.colors.transparentGray10,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(0.5.dp)
            .background(
                color = if (uiState.isMarginPositive) AppThemeParam.colors.transparentPositive else AppThemeParam.colors.transparentNegative,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(start = 2.dp, top = 1.dp, end = 2.dp, bottom = 2.dp)

    )
}
