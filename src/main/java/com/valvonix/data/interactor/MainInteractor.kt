/*
 * Sits between the screens and MainRepository. Each suspend method calls repository endpoints,
 * maps the responses into app models with the injected mappers, and reports results through an
 * onSuccess callback and progress through an onState callback. Most methods wrap their work in the
 * inherited execute helper. The two Async variants instead run their own try/catch on
 * Dispatchers.IO and return a Deferred. Registration builds its request from user input plus
 * deep-link attribution kept in SharedPreferencesStorage, and two BehaviorRelay fields hold state
 * that observers share.
 */
package com.valvonix.data.interactor

import com.valvonix.data.mapper.AccountInfoMapper
import com.valvonix.data.mapper.AnalyticsMapper
import com.valvonix.data.mapper.NewsMapper
import com.valvonix.data.mapper.PairMapper
import com.valvonix.data.model.AccountInfoModel
import com.valvonix.data.model.HomeData
import com.valvonix.data.model.TradingPassword
import com.valvonix.data.model.toModel
import com.valvonix.data.repository.MainRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.ApiAuth
import com.valvonix.server.request.Account
import com.valvonix.server.request.RegistrationReq
import com.valvonix.server.request.RegistrationReqAttributes
import com.valvonix.server.request.RegistrationReqData
import com.valvonix.server.request.TradingAccountsReq
import com.valvonix.server.request.TradingAccountsReqAttributes
import com.valvonix.server.request.TradingAccountsReqData
import com.valvonix.server.request.TradingAccountsType
import com.valvonix.server.request.TradingPlatform
import com.valvonix.server.request.User
import com.valvonix.server.request.UtmParams
import com.valvonix.server.response.AccountWalletModel
import com.valvonix.server.response.ArchiveTradingErrorResp
import com.valvonix.server.response.DemoRegistrationResp
import com.valvonix.server.response.RealRegistrationResp
import com.valvonix.server.response.RegistrationType
import com.valvonix.server.response.TradingAccountsResp
import com.valvonix.server.response.UserIpAddress
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import retrofit2.Response
import timber.log.Timber

/**
 * apiAuth, errorHandler and the two storages are passed only to BaseInteractor, so the
 * preferenceStorage and sharedPreferencesStorage used below are the members inherited from it.
 */
class MainInteractor(
    private val mainRepository: MainRepository,
    private val newsMapper: NewsMapper,
    private val analyticsMapper: AnalyticsMapper,
    private val pairMapper: PairMapper,
    private val accountInfoMapper: AccountInfoMapper,
    apiAuth: ApiAuth,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesStorage: SharedPreferencesStorage,
    errorHandler: ErrorHandler
) : BaseInteractor(
    errorHandler = errorHandler,
    apiAuth = apiAuth,
    preferenceStorage = preferenceStorage,
    sharedPreferencesStorage = sharedPreferencesStorage
) {

    /**
     * Starts as false, and as a BehaviorRelay it replays its latest value to each new subscriber;
     * this class only exposes it and never writes to it.
     */
    val isCloseTrading = BehaviorRelay.createDefault(false)

    /**
     * Created with no initial value, so tradingPassword emits nothing until setTradingPassword is
     * first called.
     */
    private val tradingPasswordRelay = BehaviorRelay.create<TradingPassword>()
    /**
     * Passwords with an empty id are dropped here, so subscribers only see entries that carry an
     * id, though the relay still keeps an empty one as its latest value.
     */
    val tradingPassword = tradingPasswordRelay.filter { it.id.isNotEmpty() }
    fun setTradingPassword(data: TradingPassword) {
        tradingPasswordRelay.accept(data)
    }

    suspend fun createDemoAccount(
        name: RequestBody,
        email: RequestBody,
        phone: RequestBody,
        promoCode: RequestBody,
        onSuccess: (String) -> Unit,
        onState: (State) -> Unit,
    ) {
        execute(onState = onState) {
            val response = mainRepository.createDemoAccount(name, email, phone, promoCode)
            // The result is the value of the Location response header; if that header is absent,
            // the non-null assertion throws NullPointerException inside execute and onSuccess is
            // not called.
            val result = response.headers().get("Location")!!
            onSuccess.invoke(result)
        }
    }

    suspend fun createTradingAccount(
        groupName: String,
        onSuccess: (TradingAccountsResp) -> Unit,
        onState: (State) -> Unit,
    ) {
        execute(onState = onState) {
            preferenceStorage.demoUserSession
            preferenceStorage.userSession.accessToken
            // The request carries only the group name, wrapped as a TRADING-type JSON:API style
            // data object.
            val resp = mainRepository.createTradingAccount(
                TradingAccountsReq(
                    data = TradingAccountsReqData(
                        type = TradingAccountsType.TRADING,
                        attributes = TradingAccountsReqAttributes(groupName)
                    )
                )
            )
            onSuccess.invoke(resp)
        }
    }

    suspend fun createAccount(
        name: String,
        email: String,
        phone: String,
        promoCode: String,
        locale: String,
        isDemo: Boolean,
        clientIp: String,
        onSuccess: (DemoRegistrationResp?, RealRegistrationResp?) -> Unit,
        onState: (State) -> Unit,
    ) {
        execute(onState = onState) {
            val utmParams = sharedPreferencesStorage.deepLinkParams
            // An empty promoCode falls back to the partner code stored from deep-link params, so a
            // user who typed no code still keeps the link's attribution; a non-empty code always
            // wins.
            val code = promoCode.takeIf { it.isNotEmpty() } ?: utmParams.partnerCode
            Timber.d("TEST_PromoCode: $code")

            val user = User(name, email, phone, locale)
            val account = Account(TradingPlatform.MT_5)
            val tagsParams = UtmParams(
                utmParams.source,
                utmParams.campaign,
                utmParams.medium,
                utmParams.term,
                utmParams.content,
            )

            // The demo request carries no trading account, while the real request below adds the
            // MT_5 account; both share the same user, UTM tags, partner code and clientId.
            val demoReg = RegistrationReq(
                data = RegistrationReqData(
                    type = RegistrationType.DEMO,
                    attributes = RegistrationReqAttributes(
                        user = user,
                        utmTags = tagsParams,
                        partnerCode = code,
                        clientId = clientIp
                    )
                )
            )

            val realReg = RegistrationReq(
                data = RegistrationReqData(
                    type = RegistrationType.REAL,
                    attributes = RegistrationReqAttributes(
                        user = user,
                        account = account,
                        utmTags = tagsParams,
                        partnerCode = code,
                        clientId = clientIp
                    )
                )
            )

            // Exactly one endpoint is called, chosen by isDemo; the other response stays null, so
            // onSuccess receives one value and one null.
            val demoResp = if (isDemo) mainRepository.registerDemoAccount(demoReg) else null
            val realResp = if (isDemo.not()) mainRepository.registerRealAccount(realReg) else null

            // Deep-link params are cleared only after a registration returned a response, so a
            // later registration no longer reuses this link's partner code and UTM tags.
            if (demoResp != null || realResp != null) {
                sharedPreferencesStorage.clearDeepLinkParams()
            }


            onSuccess.invoke(demoResp, realResp)
        }
    }

    /**
     * The default lang is read from preferences at each call, not once at construction.
     */
    suspend fun getFrontData(
        onSuccess: (HomeData) -> Unit,
        onState: (State) -> Unit,
        lang: String = preferenceStorage.local.language,
    ) {
        execute(onState = onState) {
            val resp = mainRepository.getFrontData(lang)

            val frontPage = resp.first
            val quotesFront = resp.second

            // News, analytics and info lists are each cut to their first three items, and missing
            // categories give empty lists and a home id of 0L. Info items reuse analyticsMapper,
            // and every quote symbol is mapped with 5 digits.
            val homeData = HomeData(
                frontPage.data?.news?.let { news -> news.take(3).map { newsMapper.toModel(it) } }
                    ?: emptyList(),
                frontPage.data?.analytics?.let { analytics -> analytics.take(3).map { analyticsMapper.toModel(it) } }
                    ?: emptyList(),
                frontPage.categories?.news?.tabs ?: emptyList(),
                frontPage.categories?.analytics?.tabs ?: emptyList(),
                frontPage.categories?.news?.home?.id ?: 0L,
                frontPage.categories?.analytics?.home?.id ?: 0L,
                quotesFront.symbols?.map {
                    pairMapper.entityToModel(
                        it,
                        digits = 5
                    )
                } ?: emptyList(),
                quotesFront.websocket,
                frontPage.data?.info?.let { info -> info.take(3).map { analyticsMapper.toModel(it) } }
                    ?: emptyList(),
                frontPage.categories?.info?.home?.id ?: 0L,
                frontPage.categories?.info?.tabs ?: emptyList()
            )
            onSuccess.invoke(homeData)

        }
    }

    suspend fun getAccountWalletAsync(
        onState: (State) -> Unit
    ): Deferred<AccountWalletModel?> {
        // withContext waits for its child coroutines, so the async block has already finished and
        // the returned Deferred is complete when this function returns; onState is invoked from an
        // IO thread.
        return withContext(Dispatchers.IO) {
            async {
                try {
                    onState.invoke(State.Loading)
                    // Only the first wallet is kept; a null data field or an empty list yields
                    // null, the same as a failure.
                    val account = mainRepository.getAccountWallets()
                        .data?.firstOrNull()?.run {
                            AccountWalletModel(this)
                        }
                    onState.invoke(State.Loaded)

                    account
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Every exception is reported as ServerError and turned into a null result
                    // instead of being rethrown.
                    onState.invoke(State.Error(AppFailure.ServerError))
                    null
                }
            }

        }
    }

    /**
     * Runs the same request and mapping as getAccounts, but returns the list through a Deferred
     * instead of a callback and reports any exception as NetworkConnection with a null result.
     */
    suspend fun getAccountsAsync(
        lang: String,
        onState: (State) -> Unit
    ): Deferred<List<AccountInfoModel>?> {
        return withContext(Dispatchers.IO) {
            async {
                try {

                    onState.invoke(State.Loading)
                    val accounts = mainRepository.getAccounts(lang)
                        .data.map {
                            accountInfoMapper.toModel(it)
                        }
                    onState.invoke(State.Loaded)

                    accounts
                } catch (e: Exception) {
                    e.printStackTrace()
                    onState.invoke(State.Error(AppFailure.NetworkConnection))
                    null
                }
            }

        }
    }

    /**
     * Unlike getAccountsAsync, any failure is left to execute, and the mapped list goes to
     * onSuccess.
     */
    suspend fun getAccounts(
        lang: String,
        onSuccess: (List<AccountInfoModel>) -> Unit,
        onState: (State) -> Unit
    ) {
        execute(onState = onState) {
            val accounts = mainRepository.getAccounts(lang)
                .data.map {
                    accountInfoMapper.toModel(it)
                }

            onSuccess.invoke(accounts)
        }
    }

    suspend fun changeTradingPassword(
        id: String,
        onSuccess: (TradingPassword) -> Unit,
        onState: (State) -> Unit
    ) {
        execute(onState = onState) {
            // The repository response is converted with toModel before it reaches onSuccess; this
            // method does not push the result into tradingPasswordRelay.
            val tradingPass = mainRepository.changeTradingPassword(id).toModel()
            onSuccess.invoke(tradingPass)
        }
    }

    suspend fun archiveTrading(
        id: String,
        onSuccess: () -> Unit,
        onState: (State) -> Unit
    ) {
        execute(onState = onState) {
            // The repository result is ignored; onSuccess runs only if this call returns without
            // throwing.
            mainRepository.archiveTrading(id)
            onSuccess.invoke()
        }
    }

    private fun <T> getErrorMessage(resp: Response<T>): ArchiveTradingErrorResp {
        val gson = Gson()
        return gson.fromJson(resp.errorBody()?.charStream(), ArchiveTradingErrorResp::class.java)
    }

    /**
     * Has no execute wrapper and no onState reporting, so any exception from the repository
     * reaches the caller.
     */
    suspend fun getClientIpAddress(): UserIpAddress {
        return mainRepository.getClientIpAddress()
    }
}
