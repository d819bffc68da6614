/*
 * Wraps change-request attributes as one element of a response's data list.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class ChangeRequestDataResponse(
    val attributes: ChangeRequestDataAttrResponse
)
