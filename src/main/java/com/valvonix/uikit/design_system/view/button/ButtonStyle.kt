/*
 * Lists the five visual styles a button can be drawn in.
 */
package com.valvonix.uikit.design_system.view.button

enum class ButtonStyle {
    FILL,
    GHOST,
    OUTLINE,
    TRANSPARENT,
    MAGIC,
}
