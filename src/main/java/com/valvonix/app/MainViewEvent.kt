/*
 * A closed set of singleton events on ViewModelEvent: open PIN verification, open PIN creation and
 * log out.
 */
package com.valvonix.app

import com.valvonix.core.unclassifiedcommonmodels.ViewModelEvent

sealed class MainViewEvent : ViewModelEvent() {
    object OpenVerifyPinScreen : MainViewEvent()
    object OpenCreatePinScreen : MainViewEvent()
    object LogOut : MainViewEvent()
}
