/*
 * The two sizes an input field can take: XL and L.
 */
package com.valvonix.uikit.design_system.view.input.state

enum class InputSize {
    XL,
    L,
}
