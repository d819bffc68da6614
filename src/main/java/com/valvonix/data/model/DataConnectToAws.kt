/*
 * Wrapper whose only field, data, is a nullable ConnectToAws.
 */
package com.valvonix.data.model

data class DataConnectToAws(
    val data: ConnectToAws?
)
