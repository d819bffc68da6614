/*
 * Forwards each call to one of three API clients and passes back what that client returns. Most
 * methods hand the client's result to the inherited `request` wrapper, while the user name, promo,
 * front page and quotes calls return it without that wrapper, so callers get different result
 * types depending on the method.
 */
package com.valvonix.feature.common.ca.data.repository

import com.valvonix.core.network.ApiBaseUser
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.Api
import com.valvonix.feature.common.ca.data.server.ApiAuth
import com.valvonix.feature.common.ca.data.server.request.EcnPromoEnableReq
import com.valvonix.feature.common.ca.data.server.request.RegistrationReq
import com.valvonix.feature.common.ca.data.server.request.TradingAccountsReq
import com.valvonix.feature.common.ca.data.server.response.UserNameResp
import okhttp3.RequestBody

class MainRepository(
    private val apiBaseUser: ApiBaseUser,
    private val api: Api,
    private val apiAuth: ApiAuth,
    val preferenceStorage: PreferenceStorage
) : BaseRepository() {

    /**
     * Keeps only the response body and drops the status, so the result is null whenever the
     * response has no body.
     */
    suspend fun getUserName(): UserNameResp? = apiAuth.getUserName().body()

    /**
     * The id must be a decimal integer within Long range, for example "123" becomes 123L; anything
     * else makes toLong throw NumberFormatException before any request is sent.
     */
    suspend fun ecnPromoEnable(accountId: String) = apiAuth.ecnPromoEnable((EcnPromoEnableReq(accountId.toLong())))

    suspend fun ecnPromoParticipant() = apiAuth.ecnPromoParticipant()

    /**
     * The client call is evaluated before `request` runs, so an exception thrown by the call
     * itself never reaches `request`.
     */
    suspend fun archiveTrading(id: String) = request(apiAuth.archiveTrading(id))

    suspend fun getFrontPage(lang: String) = api.getFrontPage(lang)
    suspend fun getQuotesFront(lang: String) = api.getQuotesFront(lang)

    suspend fun createDemoAccount(
        name: RequestBody,
        email: RequestBody,
        phone: RequestBody,
        promoCode: RequestBody
    ) = request(api.createDemoAccount(name, email, phone, promoCode))

    suspend fun createTradingAccount(tradingAccountsReq: TradingAccountsReq) =
        request(apiAuth.createTradingAccount(tradingAccountsReq))

    suspend fun changeTradingPassword(id: String) =
        request(apiAuth.changeTradingPassword(id))

    suspend fun registerDemoAccount(registerRequest: RegistrationReq) =
        request(apiAuth.registerDemo(registerRequest))

    suspend fun registerRealAccount(registerRequest: RegistrationReq) =
        request(apiAuth.registerReal(registerRequest))

    suspend fun getPaymentInstruments() = request(
        apiBaseUser.paymentInstruments()
    )

    suspend fun getAccounts() = request(apiAuth.getAccounts())

    suspend fun getClientIpAddress() = request(apiAuth.getUserIpAddress())

    suspend fun getAccountWallets() = request(apiAuth.getAccountWallets())
}
