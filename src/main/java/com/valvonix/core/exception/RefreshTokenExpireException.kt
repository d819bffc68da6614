/*
 * Carries a message; it extends Throwable directly, so catch (e: Exception) misses it.
 */
package com.valvonix.core.exception

class RefreshTokenExpireException(message: String) : Throwable(message)
