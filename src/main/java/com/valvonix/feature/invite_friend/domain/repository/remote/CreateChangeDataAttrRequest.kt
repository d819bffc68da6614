/*
 * Request body carrying one code string for an invite-friend call.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class CreateChangeDataAttrRequest(
    val code: String
)
