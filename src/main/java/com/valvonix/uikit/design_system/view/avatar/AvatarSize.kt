/*
 * Three avatar sizes, each holding its diameter in dp.
 */
package com.valvonix.uikit.design_system.view.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarSize(val size: Dp) {
    M(32.dp),
    L(40.dp),
    XL(56.dp),
}
