/*
 * Top-level envelope whose data field wraps the leverage change payload.
 */
package com.valvonix.domain.account.data.network

data class ChangeLeverageRequest(
    val data: ChangeLeverageRequestData
)
