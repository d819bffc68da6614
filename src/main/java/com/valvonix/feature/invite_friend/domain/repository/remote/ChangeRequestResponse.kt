/*
 * Top-level change-request response whose data field holds a list of entries.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

data class ChangeRequestResponse(val data: List<ChangeRequestDataResponse>)
