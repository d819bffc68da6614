/*
 * Sealed family of auth events; LogOutEvent is a single data-free object.
 */
package com.valvonix.domain.event.data.local.model

sealed class AuthEvent : AppEvent() {

    object LogOutEvent : AuthEvent()
}
