/*
 * Exposes the ECN and Zero promotion calls of ApiAuth as Flows. The enable calls turn a string
 * account id into a Long and return the raw Retrofit Response. The participant calls map each
 * emitted response into a domain discount entity. ApiAuth is resolved lazily from Koin on first
 * use, so Koin must already provide it.
 */
package com.valvonix.feature.account_carousel.domain.repository

import com.valvonix.domain.auth.repository.ApiAuth
import com.valvonix.domain.auth.repository.model.request.EcnPromoEnableReq
import com.valvonix.feature.account_carousel.domain.entity.EcnDiscount
import com.valvonix.feature.account_carousel.domain.entity.ZeroDiscount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class AccountDiscountRemoteRepository : KoinComponent {

    private val apiAuth: ApiAuth by inject()

    // Ecn
    fun ecnPromoEnableNew(accountId: String): Flow<Response<Unit>> {
        // toLong throws NumberFormatException on a non-numeric id, before any Flow exists.
        return apiAuth.ecnPromoEnableNew(EcnPromoEnableReq(accountId.toLong()))
    }

    fun ecnPromoParticipantNew(): Flow<EcnDiscount> {
        // The response flags are copied unchanged.
        return apiAuth.ecnPromoParticipantNew().map { response ->
            EcnDiscount(
                isPromoPeriod = response.isPromoPeriod,
                promoAccountExists = response.promoAccountExists,
                isMinPaymentPassed = response.isMinPaymentPassed
            )
        }
    }

    // Zero
    fun zeroPromoEnableNew(accountId: String): Flow<Response<Unit>> {
        // Zero enabling reuses the EcnPromoEnableReq body type.
        return apiAuth.zeroPromoEnableNew(EcnPromoEnableReq(accountId.toLong()))
    }

    fun zeroPromoParticipantNew(): Flow<ZeroDiscount> {
        // The response flags are copied the same way as in the ECN mapping.
        return apiAuth.zeroPromoParticipantNew().map { response ->
            ZeroDiscount(
                isPromoPeriod = response.isPromoPeriod,
                promoAccountExists = response.promoAccountExists,
                isMinPaymentPassed = response.isMinPaymentPassed
            )
        }
    }
}
