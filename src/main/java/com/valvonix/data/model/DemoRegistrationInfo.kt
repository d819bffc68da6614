/*
 * Immutable group of four contact strings for a demo registration.
 */
package com.valvonix.data.model

data class DemoRegistrationInfo(
        val name: String,
        val email: String,
        val phone: String,
        val country: String
)
