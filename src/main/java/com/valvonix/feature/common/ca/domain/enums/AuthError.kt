/*
 * Maps each authentication failure kind to the raw error string that identifies it.
 */
package com.valvonix.feature.common.ca.domain.enums

enum class AuthError constructor(val errorMessage: String) {
    WRONG_LOGIN_DATA("invalid_request"),
    PASSWORD_COOLDOWN("access_denied"),
    RECAPTCHA("RecaptchaFailed"),
    RECAPTCHA_LOW_SCORE("RecaptchaLowScore");
}
