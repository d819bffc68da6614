/*
 * Two horizontal swipe directions, LEFT and RIGHT, with no vertical case.
 */
package com.valvonix.feature.common.presentation.ui.old

@Deprecated("Old component. Use component from design system")enum class SwipeDirection {
    LEFT,
    RIGHT
}
