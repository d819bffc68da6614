/*
 * Tells apart an order shown in a list and one shown in a bottom sheet.
 */
package com.valvonix.feature.orders.presentation.ui.item_list

enum class ViewType {
    IN_LIST, IN_BOTTOM_SHEET,
}
