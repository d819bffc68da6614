/*
 * Carries an info snack's border and background color, icon color, cross visibility and cross
 * click handler; the modifier defaults to empty.
 */
package com.valvonix.uikit.design_system.view.info_snack.state

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class InfoSnackUiState(
    val modifier: Modifier = Modifier,
    val borderAndBackground: Color,
    val iconInfoColor: Color,
    val isCrossVisible: Boolean,
    val onCrossClick: () -> Unit
)
