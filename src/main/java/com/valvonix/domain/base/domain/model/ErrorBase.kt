/*
 * Contract for error types carried by Result.Error: each exposes a readable message.
 */
package com.valvonix.domain.base.domain.model

interface ErrorBase {
    val message: String
}
