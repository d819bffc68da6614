/*
 * Outcome of a payment, emitted through the ReturnResultManager payment subject.
 */
package com.valvonix.data

enum class PaymentStatus {
    SUCCESS,
    FAILED,
    CANCELLED
}
