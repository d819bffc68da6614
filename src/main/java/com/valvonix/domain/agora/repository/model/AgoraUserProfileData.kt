/*
 * Carries the profile attributes between the response root and its accounts and wallet.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileData(
    val attributes: AgoraUserProfileDataAttribute
)
