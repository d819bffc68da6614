/*
 * Exposes server calls as suspend functions, so callers must run them inside a coroutine. Each
 * method hands one call (or, in getFrontData, two calls) to the request helper inherited from
 * BaseRepository and returns whatever that helper yields. Front-page data, quotes and demo-account
 * creation go through api, while account, trading, registration, IP and wallet calls go through
 * apiAuth. The methods keep no state of their own between calls.
 */
package com.valvonix.data.repository

import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.Api
import com.valvonix.server.ApiAuth
import com.valvonix.server.request.RegistrationReq
import com.valvonix.server.request.TradingAccountsReq
import com.valvonix.server.response.AccountWalletResp
import com.valvonix.server.response.AccountsResp
import com.valvonix.server.response.DemoRegistrationResp
import com.valvonix.server.response.FrontPageResp
import com.valvonix.server.response.QuotesFrontResp
import com.valvonix.server.response.RealRegistrationResp
import com.valvonix.server.response.TradingAccountsResp
import com.valvonix.server.response.TradingPasswordResp
import com.valvonix.server.response.UserIpAddress
import okhttp3.RequestBody
import retrofit2.Response

class MainRepository(
    private val api: Api,
    private val apiAuth: ApiAuth,
    val preferenceStorage: PreferenceStorage
) : BaseRepository() {

    /**
     * The result of archiveTrading is handed to request, but the caller gets
     * nothing back.
     */
    suspend fun archiveTrading(id: String) {
        request(apiAuth.archiveTrading(id))
    }

    suspend fun getFrontPage(lang: String): FrontPageResp {
        return request(api.getFrontPage(lang))
    }

    suspend fun getFrontData(lang: String): Pair<FrontPageResp, QuotesFrontResp> {
        // The two-argument request overload takes both calls together and yields a pair. The first
        // element is the front page and the second is the quotes, both fetched with the same lang.
        val pair = request(api.getFrontPage(lang), api.getQuotesFront(lang))
        return Pair(pair.first, pair.second)
    }

    suspend fun createDemoAccount(
        name: RequestBody,
        email: RequestBody,
        phone: RequestBody,
        promoCode: RequestBody
    ): Response<String> {
        // Here the result type is a Retrofit Response<String>, so reading the status and body is
        // left to the caller.
        return request(api.createDemoAccount(name, email, phone, promoCode))
    }

    suspend fun createTradingAccount(tradingAccountsReq: TradingAccountsReq): TradingAccountsResp {
        return request(apiAuth.createTradingAccount(tradingAccountsReq))
    }

    suspend fun changeTradingPassword(id: String): TradingPasswordResp {
        return request(apiAuth.changeTradingPassword(id))
    }

    suspend fun registerDemoAccount(registerRequest: RegistrationReq): DemoRegistrationResp {
        return request(apiAuth.registerDemo(registerRequest))
    }

    suspend fun registerRealAccount(registerRequest: RegistrationReq): RealRegistrationResp {
        return request(apiAuth.registerReal(registerRequest))
    }

    suspend fun getAccounts(lang: String): AccountsResp {
        return request(apiAuth.getAccounts())
    }

    suspend fun getClientIpAddress(): UserIpAddress {
        return request(apiAuth.getUserIpAddress())
    }

    suspend fun getAccountWallets(): AccountWalletResp {
        return request(apiAuth.getAccountWallets())
    }
}
