/*
 * Maps each AuthRequestModels case to one ApiAuth call and returns whatever that call yields; the
 * ApiAuth service is created once from the shared Retrofit instance. Cases that carry data forward
 * a single field, either tradingId or ecnPromoEnableReq. Cases without data are matched as single
 * instances and call their endpoint with no arguments.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.domain.account.data.network.response.UserNameResp
import com.valvonix.domain.auth.repository.model.response.TradingPasswordResp
import com.valvonix.domain.http.data.request_models.AuthRequestModels
import com.valvonix.feature.http.domain.repository.remote.RetrofitConfigurator
import com.valvonix.feature.http.domain.repository.remote.api.ApiAuth
import retrofit2.create

internal object AuthRequestExecutor : BaseRequestExecutor<AuthRequestModels> {
    private val api = RetrofitConfigurator.retrofit.create<ApiAuth>()

    private suspend fun archiveTrading(authRequestModel: AuthRequestModels.ArchiveTrading) =
        api.archiveTrading(tradingId = authRequestModel.tradingId)

    private suspend fun changeTradingPasswordNew(authRequestModel: AuthRequestModels.ChangeTradingPasswordNew): TradingPasswordResp =
        api.changeTradingPasswordNew(tradingId = authRequestModel.tradingId)

    private suspend fun ecnPromoEnableNew(authRequestModel: AuthRequestModels.EcnPromoEnableNew) =
        api.ecnPromoEnableNew(ecnPromoEnableReq = authRequestModel.ecnPromoEnableReq)

    private suspend fun ecnPromoParticipantNew() =
        api.ecnPromoParticipantNew()

    private suspend fun getUserIpAddress() =
        api.getUserIpAddress()

    private suspend fun loadUserName(): UserNameResp =
        api.loadUserName()

    /**
     * Zero promo enablement reuses the ecnPromoEnableReq field and the API parameter of the same
     * name, so both promo flows send one request shape.
     */
    private suspend fun zeroPromoEnableNew(authRequestModel: AuthRequestModels.ZeroPromoEnableNew) =
        api.zeroPromoEnableNew(ecnPromoEnableReq = authRequestModel.ecnPromoEnableReq)

    private suspend fun zeroPromoParticipantNew() =
        api.zeroPromoParticipantNew()

    /**
     * Typing the result as Any? lets each branch return a different type, so callers must cast to
     * what the helper returns, for example TradingPasswordResp for ChangeTradingPasswordNew.
     */
    override suspend fun execute(requestModel: AuthRequestModels): Any? = when (requestModel) {
        is AuthRequestModels.ArchiveTrading -> archiveTrading(requestModel)
        is AuthRequestModels.ChangeTradingPasswordNew -> changeTradingPasswordNew(requestModel)
        is AuthRequestModels.EcnPromoEnableNew -> ecnPromoEnableNew(requestModel)
        // Branches without is test equality against the named value, so they match only that one
        // instance, not a type.
        AuthRequestModels.EcnPromoParticipantNew -> ecnPromoParticipantNew()
        AuthRequestModels.GetUserIpAddress -> getUserIpAddress()
        AuthRequestModels.LoadUserName -> loadUserName()
        is AuthRequestModels.ZeroPromoEnableNew -> zeroPromoEnableNew(requestModel)
        AuthRequestModels.ZeroPromoParticipantNew -> zeroPromoParticipantNew()
    }
}
