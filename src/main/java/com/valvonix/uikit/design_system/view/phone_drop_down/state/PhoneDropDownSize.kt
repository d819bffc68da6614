package com.valvonix.uikit.design_system.view.phone_drop_down.state

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Field heights as in Input: XL 56dp, L 48dp.
 */
enum class PhoneDropDownSize(val height: Dp) {
    XL(56.dp),
    L(48.dp),
}
