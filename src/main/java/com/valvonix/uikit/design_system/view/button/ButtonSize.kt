/*
 * Each button size sets its height, horizontal padding, icon size and spinner size; XL and L use
 * the large spinner, M and S the medium one.
 */
package com.valvonix.uikit.design_system.view.button

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize

enum class ButtonSize(val height: Dp, val horizontalPadding: Dp, val iconSize: Dp, val spinnerSize: SpinnerSize) {
    XL(56.dp, 24.dp, 24.dp, SpinnerSize.L),
    L(48.dp, 20.dp, 24.dp, SpinnerSize.L),
    M(40.dp, 16.dp, 20.dp, SpinnerSize.M),
    S(32.dp, 12.dp, 16.dp, SpinnerSize.M),
}
