/*
 * Wraps create-change response attributes in a single data object.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class CreateChangeRequestDataResponse(
    val attributes: CreateChangeRequestDataAttrResponse
)
