/*
 * Google registration result holding an optional demo account URI, which may be null.
 */
package com.valvonix.auth.domain.entity

data class GoogleRegistration(
    val demoAccountUri: String?,
)
