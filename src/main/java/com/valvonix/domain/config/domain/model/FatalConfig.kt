/*
 * Declares a throwable type with no message or cause of its own.
 */
package com.valvonix.domain.config.domain.model

class FatalConfig : Throwable()
