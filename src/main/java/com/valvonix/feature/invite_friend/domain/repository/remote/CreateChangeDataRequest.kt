/*
 * Request body data whose type defaults to "change_request" unless a caller passes another.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class CreateChangeDataRequest(
    val attributes: CreateChangeDataAttrRequest,
    val type: String = "change_request"
)
