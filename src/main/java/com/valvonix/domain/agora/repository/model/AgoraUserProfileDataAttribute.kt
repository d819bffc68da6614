/*
 * Pairs the profile's account list with its single wallet entry.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileDataAttribute(
    val accounts: AgoraUserProfileAccounts,
    val wallet: AgoraUserProfileWallet
)
