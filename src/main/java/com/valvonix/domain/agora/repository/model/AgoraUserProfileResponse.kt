/*
 * Roots the profile payload; accounts sit under data.attributes.accounts.data[i].attributes.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileResponse(
    val data: AgoraUserProfileData
)
