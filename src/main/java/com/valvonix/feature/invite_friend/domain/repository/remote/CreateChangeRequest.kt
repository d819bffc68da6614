/*
 * Top-level create-change request body that wraps a single data object.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class CreateChangeRequest(
    val data: CreateChangeDataRequest
)
