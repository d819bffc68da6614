/*
 * Sends account-related requests through one HttpServiceInteractor, each one with putRequest, and
 * returns the results as Flows. IP address and user name responses are written into repositories
 * whose dataFlow callers observe. The getter methods only read those caches, so a load method must
 * run first for them to hold data. Archiving an account also refreshes account and wallet data
 * once its request flow finishes.
 */
package com.valvonix.feature.common.ca.domain.interactor

import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.domain.account.data.local.repository.UserNameRespDataRepository
import com.valvonix.domain.account.data.network.response.UserNameResp
import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.auth.repository.model.request.EcnPromoEnableReq
import com.valvonix.domain.auth.repository.model.response.EcnPromoParticipantResponse
import com.valvonix.domain.auth.repository.model.response.TradingPasswordResp
import com.valvonix.domain.http.data.request_models.AuthRequestModels
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.domain.profile.repository.model.response.UserIpAddress
import com.valvonix.feature.common.ca.domain.model.TradingPassword
import com.valvonix.feature.common.ca.domain.model.toModel
import com.valvonix.feature.common.ca.domain.repository.UserIpAddressRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion

import org.koin.core.component.KoinComponent

import retrofit2.Response

import timber.log.Timber

class MainInteractor(errorHandler: ErrorHandler) :
    BaseInteractor(errorHandler),
    KoinComponent {

    //accountDatas
    private val accountsAndWalletInteractor: AccountsAndWalletInteractor =
        AccountsAndWalletInteractor()

    private val httpServiceInteractor: HttpServiceInteractor = HttpServiceInteractor()

    //Other
    private val userIpAddressRepository: UserIpAddressRepository = UserIpAddressRepository()

    /**
     * onCompletion runs on success, error or cancellation, so the refresh happens whatever the
     * outcome, but only once the returned flow is collected.
     */
    suspend fun archiveTrading(id: String): Flow<Response<Unit>> {
        return httpServiceInteractor.putRequest<Response<Unit>>(
            AuthRequestModels.ArchiveTrading(id)
        ).onCompletion {
            accountsAndWalletInteractor.updateDataRemoteWithClean()
        }
    }

    /**
     * Each TradingPasswordResp is converted to the TradingPassword domain model with toModel.
     */
    suspend fun changeTradingPasswordNew(id: String): Flow<TradingPassword> {
        return httpServiceInteractor.putRequest<TradingPasswordResp>(
            AuthRequestModels.ChangeTradingPasswordNew(id)
        ).map {
            it.toModel()
        }
    }

    suspend fun ecnPromoEnableNew(
        accountId: String
    ): Flow<Response<Unit>> {
        // accountId.toLong() throws NumberFormatException for non-numeric input such as "abc",
        // before any request flow is created.
        return httpServiceInteractor.putRequest(
            AuthRequestModels.EcnPromoEnableNew(EcnPromoEnableReq(accountId.toLong()))
        )
    }


    suspend fun ecnPromoParticipantNew(): Flow<EcnPromoParticipantResponse> {
        return httpServiceInteractor.putRequest(
            AuthRequestModels.EcnPromoParticipantNew
        )
    }


    /**
     * Replaces a few country codes with language codes, e.g. "ua" becomes "uk" and "vn" becomes
     * "vi"; any other code is returned unchanged.
     */
    private fun transformLocale(country: String): String {
        return when (country) {
            "in" -> "hi"
            "my" -> "ms"
            "ir" -> "fa"
            "ua" -> "uk"
            "vn" -> "vi"
            else -> country
        }
    }

    /**
     * first() takes one emission and cancels the flow; if the flow ends empty or fails, it throws
     * and the repository is not updated.
     */
    suspend fun getClientIpAddressRemote(): UserIpAddress {
        val userIpAddress = httpServiceInteractor.putRequest<UserIpAddress>(
            AuthRequestModels.GetUserIpAddress
        ).first()
        userIpAddressRepository.setData(userIpAddress)
        return userIpAddress
    }

    /**
     * Only reads the value cached by getClientIpAddressRemote and starts no request.
     */
    fun getUserIpAddressFlow(): StateFlow<UserIpAddress?> {
        return userIpAddressRepository.dataFlow
    }

    /**
     * UserNameRespDataRepository is referenced as an object, so every MainInteractor sees the same
     * user name state.
     */
    fun getUserName(): StateFlow<UserNameResp?> {
        return UserNameRespDataRepository.dataFlow
    }

    suspend fun loadUserName(): StateFlow<UserNameResp?> {
        httpServiceInteractor.putRequest<UserNameResp>(
            AuthRequestModels.LoadUserName,
        ).catch {
            Timber.e("loadUserName exception: ${it.stackTraceToString()}")
        }.collect {
            UserNameRespDataRepository.setData(it)
        }
        return UserNameRespDataRepository.dataFlow
    }
}
