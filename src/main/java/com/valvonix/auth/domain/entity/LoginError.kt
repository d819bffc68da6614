/*
 * Sealed login failure cases, each carrying a message, an HTTP status and raw error body text, so
 * callers can branch on the subtype and still log or show the server's response.
 */
package com.valvonix.auth.domain.entity

import com.valvonix.domain.base.domain.model.ErrorBase

/**
 * Every subclass passes all three values through this constructor, so they are always set.
 */
sealed class LoginError(override val message: String, val httpStatus: Int, val errorBodyText: String) : ErrorBase {

    class RecaptchaLowScore(message: String, httpStatus: Int, errorBodyText: String) :
        LoginError(message, httpStatus, errorBodyText)

    class WrongLoginData(message: String, httpStatus: Int, errorBodyText: String) :
        LoginError(message, httpStatus, errorBodyText)

    class PasswordCooldown(message: String, httpStatus: Int, errorBodyText: String) :
        LoginError(message, httpStatus, errorBodyText)

    class NeedReCaptcha(message: String, httpStatus: Int, errorBodyText: String) :
        LoginError(message, httpStatus, errorBodyText)

    class Other(message: String, httpStatus: Int, errorBodyText: String) :
        LoginError(message, httpStatus, errorBodyText)

    /**
     * Wraps an unexpected throwable in error, using -1 as the status and an empty body text.
     */
    class Unknown(val error: Throwable) : LoginError("Unknown error", -1, "")
}
