/*
 * Models home screen events; OpenMainScreen is the only subtype defined.
 */
package com.valvonix.app.home

sealed class HomeScreenEvent {
    object OpenMainScreen : HomeScreenEvent()
}
