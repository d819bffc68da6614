/*
 * Declares one callback that closes a bottom sheet layout and returns a Boolean.
 */
package com.valvonix.feature.common.presentation

interface TabListener {
    fun closeBottomSheetLayout(): Boolean
}
