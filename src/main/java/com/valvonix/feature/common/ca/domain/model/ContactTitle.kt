/*
 * Pairs an integer icon value with a name, and neither field is validated.
 */
package com.valvonix.feature.common.ca.domain.model

data class ContactTitle(
    val icon: Int,
    val name: String,
)
