/*
 * Sealed set of account and promotion requests: objects stand for requests without parameters,
 * while data classes carry a trading id or a promo body.
 */
package com.valvonix.domain.http.data.request_models

import com.valvonix.domain.auth.repository.model.request.EcnPromoEnableReq

sealed interface AuthRequestModels : RequestModel {
    data object LoadUserName : AuthRequestModels

    data object GetUserIpAddress : AuthRequestModels

    data class ChangeTradingPasswordNew(
        val tradingId: String
    ) : AuthRequestModels

    data class ArchiveTrading(
        val tradingId: String
    ) : AuthRequestModels

    data object ZeroPromoParticipantNew : AuthRequestModels

    /**
     * This case and EcnPromoEnableNew share the EcnPromoEnableReq body type, so only the case type
     * tells a handler which promotion to enable.
     */
    data class ZeroPromoEnableNew(
        val ecnPromoEnableReq: EcnPromoEnableReq
    ) : AuthRequestModels

    data object EcnPromoParticipantNew : AuthRequestModels

    data class EcnPromoEnableNew(
        val ecnPromoEnableReq: EcnPromoEnableReq
    ) : AuthRequestModels
}
