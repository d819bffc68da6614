/*
 * One referred client entry, holding its id plus its attribute fields.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class ReferrerClientsDataResponse(
    val id: String,
    val attributes: ReferrerClientsDataAttrResponse
)
