/*
 * Names the six tab kinds used for bar items and the selected tab.
 */
package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

enum class BottomNavBarItem {
    Main, Demo, Trading, Quotes, More, Chat
}
