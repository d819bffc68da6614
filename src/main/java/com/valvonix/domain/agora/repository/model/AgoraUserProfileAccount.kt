/*
 * Wraps one account's attributes as a single entry of AgoraUserProfileAccounts.data.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileAccount(
    val attributes: AgoraUserProfileAccountAttr
)
