/*
 * Collects compile-time constants for PIN flows: integer result codes, action strings and the key
 * of a result extra.
 */
package com.valvonix.feature.common.util

object AuthConst {

    const val RESULT_LOGGED_OUT = 2
    const val RESULT_PIN_VERIFIED = 3
    const val RESULT_PIN_CREATED = 4

    const val ACTION_CREATE_PIN = "com.valvonix.app.CREATE_PIN"
    const val ACTION_INPUT_PIN = "com.valvonix.app.INPUT_PIN"

    const val EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA"
}
