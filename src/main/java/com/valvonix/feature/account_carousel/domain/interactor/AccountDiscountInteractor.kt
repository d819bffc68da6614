/*
 * Fetches ECN and zero promo participation with HTTP PUT requests, maps each response into a
 * discount entity, and stores it in its repository. The enabled flows read those repositories, so
 * they show server data only after the matching update method has collected. A failed update is
 * caught and turned into an "Unknown Error" toast through the coordinator instead of being thrown.
 * The enable methods build a PUT for one account and return the request's flow without collecting
 * it.
 */
package com.valvonix.feature.account_carousel.domain.interactor

import com.valvonix.domain.auth.repository.model.request.EcnPromoEnableReq
import com.valvonix.domain.auth.repository.model.response.EcnPromoParticipantResponse
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.http.data.request_models.AuthRequestModels
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.feature.account_carousel.domain.entity.EcnDiscount
import com.valvonix.feature.account_carousel.domain.entity.ZeroDiscount
import com.valvonix.feature.account_carousel.domain.repository.EcnDiscountRepository
import com.valvonix.feature.account_carousel.domain.repository.ZeroDiscountRepository

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import retrofit2.Response

import org.koin.core.component.KoinComponent

class AccountDiscountInteractor: KoinComponent{
    /**
     * Both repositories are referenced as objects rather than constructed, so their data is shared
     * beyond this instance.
     */
    private val ecnBadgeRepository = EcnDiscountRepository
    private val zeroBadgeRepository = ZeroDiscountRepository

    private val coordinatorInteractor = CoordinatorInteractor()
    private val httpServiceInteractor = HttpServiceInteractor()

    suspend fun updateEcnDiscount() {
        httpServiceInteractor

            .putRequest<EcnPromoParticipantResponse>(AuthRequestModels.EcnPromoParticipantNew)

            .map { data ->
                EcnDiscount(
                    isMinPaymentPassed = data.isMinPaymentPassed,
                    isPromoPeriod = data.isPromoPeriod,
                    promoAccountExists = data.promoAccountExists,
                )
            }
            .catch {
                // The error is swallowed here, so nothing reaches collect and the repository keeps
                // its previous value.
                coordinatorInteractor.setNavigateObject(ComposeScreen.ShowToast("Unknown Error"))
            }
            .collect {
                ecnBadgeRepository.setData(it)
            }
    }

    suspend fun updateZeroDiscount() {
        httpServiceInteractor

            .putRequest<EcnPromoParticipantResponse>(AuthRequestModels.ZeroPromoParticipantNew)

            .map { data ->
                ZeroDiscount(
                    isMinPaymentPassed = data.isMinPaymentPassed,
                    isPromoPeriod = data.isPromoPeriod,
                    promoAccountExists = data.promoAccountExists,
                )
            }
            .catch {
                coordinatorInteractor.setNavigateObject(ComposeScreen.ShowToast("Unknown Error"))
            }
            .collect {
                zeroBadgeRepository.setData(it)
            }
    }

    /**
     * The accountId is converted with toLong, which throws NumberFormatException on non-numeric
     * text before any request is built.
     */
    suspend fun ecnPromoEnableNew(accountId: String) = httpServiceInteractor.putRequest<Response<Unit>>(
            request = AuthRequestModels.EcnPromoEnableNew(
                EcnPromoEnableReq(
                    accountId = accountId.toLong(),
                )
            )
        )

    suspend fun zeroPromoEnableNew(accountId: String) = httpServiceInteractor.putRequest<Response<Unit>>(
            request = AuthRequestModels.ZeroPromoEnableNew(
                EcnPromoEnableReq(
                    accountId = accountId.toLong(),
                )
            )
        )

    /**
     * The badge shows only during the promo period, after the minimum payment, and before a promo
     * account exists. For example, true, true and false gives true, while a null value before the
     * first update gives false.
     */
    private fun canShowEcnDiscount(it: EcnDiscount?) =
        it != null && it.isPromoPeriod && it.isMinPaymentPassed && !it.promoAccountExists

    private fun canShowZeroDiscount(it: ZeroDiscount?) =
        it != null && it.isPromoPeriod && it.isMinPaymentPassed && !it.promoAccountExists

    /**
     * Each repository emission is mapped to a Boolean, so collectors see visibility rather than
     * the raw entity.
     */
    fun getEcnDiscountEnabledFlow() = ecnBadgeRepository.dataFlow.map(::canShowEcnDiscount)
    fun getZeroDiscountEnabledFlow() = zeroBadgeRepository.dataFlow.map(::canShowZeroDiscount)
}
