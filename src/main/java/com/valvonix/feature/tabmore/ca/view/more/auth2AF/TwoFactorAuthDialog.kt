/*
 * Four dialog states: Empty, enable, disable and incorrect key info.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

enum class TwoFactorAuthDialog {
    Empty,
    Enable2FA,
    Disable2FA,
    IncorrectKeyInfo
}
