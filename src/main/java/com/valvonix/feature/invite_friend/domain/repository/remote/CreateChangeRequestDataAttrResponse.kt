/*
 * Attributes returned after creating a change request: status, code and timestamp.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class CreateChangeRequestDataAttrResponse(
    val status: String,
    val code: String,
    val timestamp: Long
)
