/*
 * Lists five bottom sheet screen identifiers as plain enum constants.
 */
package com.valvonix.feature.account.presentation.bottom_sheet.islamic

enum class BottomSheetsIslamicToPlugScreens {
    WHAT_ISLAMIC_ACC,
    WARNING_DISABLE_CASHBACK,
    SELECTED_TYPE,
    SELECT_TYPE,
    CONGRATULATION,
}
