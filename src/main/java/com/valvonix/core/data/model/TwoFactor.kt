/*
 * Lists two-factor methods with their string form; only TOTP is defined.
 */
package com.valvonix.core.data.model

enum class TwoFactor(val value: String) {
    TOTP("totp")
}
