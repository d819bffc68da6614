/*
 * Top-level client list reply, holding a page of entries plus paging meta.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class ReferrerClientsResponse(
    val data: List<ReferrerClientsDataResponse>,
    val meta: ReferrerClientsMetaResponse
)
