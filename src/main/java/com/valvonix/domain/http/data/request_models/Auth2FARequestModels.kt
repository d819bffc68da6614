/*
 * Sealed set of two-factor requests: a status query, plus enable and disable commands that each
 * carry their request body, so handlers can match them exhaustively.
 */
package com.valvonix.domain.http.data.request_models

import com.valvonix.domain.auth.repository.model.request.DisableTotpReq
import com.valvonix.domain.auth.repository.model.request.EnableTotpReq

sealed interface Auth2FARequestModels : RequestModel {
    data object Status2FA : Auth2FARequestModels

    data class Enable2FA(
        val totpReq: EnableTotpReq
    ) : Auth2FARequestModels

    data class Disable2FA(
        val totpDisableReq: DisableTotpReq
    ) : Auth2FARequestModels
}
