/*
 * Enumerates the three PIN screen modes a screen can be set to.
 */
package com.valvonix.feature.common.util

enum class TypePinScreen {
    CREATE_PIN,
    CONFIRM_PIN,
    INPUT_PIN
}
