/*
 * Holds one Int length, reached through the validation field of Options.
 */
package com.valvonix.domain.mfa.entity

data class Validation(
    val length: Int
)
