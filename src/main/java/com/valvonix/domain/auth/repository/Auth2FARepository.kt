/*
 * Passes each two-factor call straight through to ApiAuth2FA, with no mapping or caching.
 */
package com.valvonix.domain.auth.repository

import com.valvonix.domain.auth.repository.model.request.DisableTotpReq
import com.valvonix.domain.auth.repository.model.request.EnableTotpReq
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Auth2FARepository : KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so Koin must be started with an ApiAuth2FA binding
     * before any method here runs.
     */
    private val auth2FAApi: ApiAuth2FA by inject()

    suspend fun status2FA() = auth2FAApi.status2FA()

    fun generateTotpSecret() = auth2FAApi.generateTotpSecret()
    fun enable2FA(totpReq: EnableTotpReq) = auth2FAApi.enable2FA(totpReq)

    fun disable2FA(totpDisableReq: DisableTotpReq) = auth2FAApi.disable2FA(totpDisableReq)

}
