/*
 * Wraps the wallet attributes, with the same attributes nesting as each account.
 */
package com.valvonix.domain.agora.repository.model

data class AgoraUserProfileWallet(
    val attributes: AgoraUserProfileWalletAttr
)
