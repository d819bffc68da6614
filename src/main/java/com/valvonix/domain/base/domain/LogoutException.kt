/*
 * A throwable carrying only a message, reported to Sentry when a token refresh ends in logout.
 */
package com.valvonix.domain.base.domain

class LogoutException(message: String) : Throwable(message)
