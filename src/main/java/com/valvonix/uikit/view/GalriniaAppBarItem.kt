/*
 * Names three app bar parts: back button, title and background box.
 */
package com.valvonix.uikit.view

enum class GalriniaAppBarItem {
    BACK_BUTTON,
    TITLE,
    BACKGROUND_BOX
}
