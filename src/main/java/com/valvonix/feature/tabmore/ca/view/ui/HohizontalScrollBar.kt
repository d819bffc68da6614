/*
 * Holds one mutable float, starting at zero, shared through a singleton object.
 */
package com.valvonix.feature.tabmore.ca.view.ui

object HohizontalScrollBar {
    var xPositionScroll = 0f
}
