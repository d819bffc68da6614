/*
 * Package-level constant holding the name of the JavaScript interface.
 */
package com.valvonix.app.profile.verification_payment_system

const val NAME_INTERFACE_JS = "android"
