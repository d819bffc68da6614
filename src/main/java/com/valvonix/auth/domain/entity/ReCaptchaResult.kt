package com.valvonix.auth.domain.entity

/**
 * Sealed type to model recaptcha result where you try to get a token.
 *
 * Actually you get a [Success] with a raw string token or an [Error] with a non null message and
 * could possibly get an Throwable.
 */
sealed class ReCaptchaResult {
    data class Success(val token: String) : ReCaptchaResult()
    /**
     * cause defaults to null, so an Error may carry only a message.
     */
    data class Error(val message: String, val cause: Throwable? = null) : ReCaptchaResult()
}
