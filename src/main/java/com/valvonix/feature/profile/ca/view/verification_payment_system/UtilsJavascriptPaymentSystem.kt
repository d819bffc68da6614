/*
 * Declares one package-level compile-time string constant for the JavaScript interface name.
 */
package com.valvonix.feature.profile.ca.view.verification_payment_system

const val  NAME_INTERFACE_JS = "android"
