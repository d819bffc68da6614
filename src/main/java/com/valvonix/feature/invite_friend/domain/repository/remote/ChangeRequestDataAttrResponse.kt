/*
 * Response attributes for a change request: status, code and timestamp.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class ChangeRequestDataAttrResponse(
    val status: String,
    val code: String,
    val timestamp: Long
)
