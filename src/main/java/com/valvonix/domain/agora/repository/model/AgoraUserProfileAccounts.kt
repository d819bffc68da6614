/*
 * Holds the profile's account entries as a list under the key data.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileAccounts(
    val data: List<AgoraUserProfileAccount>
)
