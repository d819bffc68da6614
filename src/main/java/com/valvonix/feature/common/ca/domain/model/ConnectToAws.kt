/*
 * Holds a type string and optional attributes, and both may be null.
 */
package com.valvonix.feature.common.ca.domain.model

data class ConnectToAws(
    val type: String?,
    val attributes: ConnectToAwsAttribute?
)
