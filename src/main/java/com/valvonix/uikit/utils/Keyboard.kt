/*
 * An enum with just two values, Opened and Closed, that carries no data.
 */
package com.valvonix.uikit.utils

enum class Keyboard {
    Opened,
    Closed,
}
