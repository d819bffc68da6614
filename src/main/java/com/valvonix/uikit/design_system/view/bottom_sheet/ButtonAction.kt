/*
 * One bottom-sheet button: its title, test tag, style (FILL by default) and click callback.
 */
package com.valvonix.uikit.design_system.view.bottom_sheet

import com.valvonix.uikit.design_system.view.button.ButtonStyle

data class ButtonAction(
    val title: String,
    val tag: String = "",
    val style: ButtonStyle = ButtonStyle.FILL,
    val onClick: () -> Unit,
)
