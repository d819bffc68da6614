/*
 * Pairs a nullable type string with nullable S3 connection attributes.
 */
package com.valvonix.data.model

data class ConnectToAws(
    val type: String?,
    val attributes: ConnectToAwsAttribute?
)
