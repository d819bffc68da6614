/*
 * Holds the name, email, phone and country given for a demo registration, all non-null.
 */
package com.valvonix.feature.common.ca.domain.model

data class DemoRegistrationInfo(
    val name: String,
    val email: String,
    val phone: String,
    val country: String
)
