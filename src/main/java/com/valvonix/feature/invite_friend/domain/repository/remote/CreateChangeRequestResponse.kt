/*
 * Top-level create-change response holding one data object rather than a list.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class CreateChangeRequestResponse(
    val data: CreateChangeRequestDataResponse
)
