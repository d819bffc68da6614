/*
 * Three screen identifiers, one constant per scene of the flow.
 */
package com.valvonix.bottomseetsislamictoplug.view

enum class BottomSheetsIslamicToPlugScreens {
    WHAT_ISLAMIC_ACC,
    GREETING,
    CONGRATULATION
}
