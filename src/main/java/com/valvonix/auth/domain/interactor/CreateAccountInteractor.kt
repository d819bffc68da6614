/*
 * Registers a user through four paths and turns each server reply into a Result: an email form
 * that creates a real or demo account, Google credential sign-in, finishing a demo sign-up with a
 * refresh token, and a quick demo sign-up by email. Each path builds a promo code from the
 * argument or the deep-link partner code, and UTM values from the deep link or UTM_Defaults. It
 * also adds the client IP or a locale, then calls CreateAccountRemoteRepository. On success it
 * builds a UserSession from the returned tokens and calls authAfterCreatingAccount, which stores
 * the user's data before authenticating with the access token. Failures are mapped to an error
 * type for each path, and createAccount also reports them to the audit interactor.
 */
package com.valvonix.auth.domain.interactor

import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import com.valvonix.auth.domain.entity.AuthGetAccountsData
import com.valvonix.auth.domain.entity.CreateAccountError
import com.valvonix.auth.domain.entity.CreateGoogleAccountError
import com.valvonix.auth.domain.entity.SignUpDemoAccountError
import com.valvonix.auth.domain.entity.SignUpQuickDemoError
import com.valvonix.auth.domain.repository.GoogleSSORepository
import com.valvonix.auth.domain.repository.remote.CreateAccountRemoteRepository
import com.valvonix.auth.domain.repository.remote.request.Account
import com.valvonix.auth.domain.repository.remote.request.CreateAccountRequestAttribute
import com.valvonix.auth.domain.repository.remote.request.SignUpQuickUser
import com.valvonix.auth.domain.repository.remote.request.TradingPlatform
import com.valvonix.auth.domain.repository.remote.request.UTM_Defaults
import com.valvonix.auth.domain.repository.remote.request.User
import com.valvonix.auth.domain.repository.remote.request.Utm
import com.valvonix.auth.domain.repository.remote.request.UtmParams
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.core.data.model.UserSession
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.util.JsonUtils
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.deep_links.interactor.DeepLinkInteractor
import com.valvonix.domain.http.interactor.HttpHeaderInteractor
import com.valvonix.domain.trade.interactor.TradeInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.core.util.Utils
import java.util.Date
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Only mainInteractor and preferenceStorage come from Koin through the lazy inject() delegate;
 * every other collaborator is built directly when this class is created.
 */
class CreateAccountInteractor : KoinComponent {

    private val mainInteractor: MainInteractor by inject()

    private val preferenceStorage: PreferenceStorage by inject()

    private val deepLinkInteractor = DeepLinkInteractor()

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    private val auditForAuthInteractor: AuditForAuthInteractor = AuditForAuthInteractor()

    private val userProfileDataInteractor: UserProfileDataInteractor = UserProfileDataInteractor()

    private val tradeInteractor: TradeInteractor = TradeInteractor()

    private val tokenAuthenticator = TokenAuthenticator()

    private val httpHeaderInteractor: HttpHeaderInteractor = HttpHeaderInteractor()

    private val createAccountRemoteRepository = CreateAccountRemoteRepository()

    private val googleSSORepository = GoogleSSORepository()

    private val languageInteractor = LanguageInteractor()

    /**
     * Runs afterAuth before the access token goes to authenticateWithLock, so the email, session
     * and timestamps are stored by the time authentication starts.
     */
    private suspend fun authAfterCreatingAccount(
        email: String,
        token: String,
        userSession: UserSession,
    ) {
        afterAuth(email, userSession)

        tokenAuthenticator.authenticateWithLock(accessToken = token)
    }

    /**
     * Turns a create-account failure into an audit errorId and errorName. For an ErrorList only
     * the first entry is used, and both values are empty strings when the list is empty.
     */
    private fun sendCreateAccountFailEvent(
        throwable: Throwable,
    ) {
        when (throwable) {
            is ErrorList -> {
                auditForAuthInteractor.registrationFailOnCreateAccount(
                    errorId = throwable.errors.firstOrNull()?.code ?: "",
                    errorName = throwable.errors.firstOrNull()?.detail ?: "",
                )
            }
            else -> {
                // Tries to read the throwable as an HTTP exception; a null result sends both
                // values below down their fallback branches.
                val errorFiled = ErrorHandler.handleHttpException(throwable)

                // For an HTTP 422 failure the errorId is "422"; for a failure that is not HTTP it
                // is the class's simple name, such as "SocketTimeoutException".
                val code = errorFiled?.throwable?.code()?.toString()
                    ?: throwable.javaClass.simpleName

                // Serialises the parsed error body when there is one, otherwise the throwable
                // itself.
                val detail =
                    if (errorFiled != null) JsonUtils.toJson(errorFiled.error) else JsonUtils.toJson(throwable)

                auditForAuthInteractor.registrationFailOnCreateAccount(
                    errorId = code,
                    errorName = detail
                )
            }
        }
    }

    /**
     * Stores the email in preferences, sets the RestrictCountryBS flag, and saves the session with
     * the current epoch milliseconds as the last auth time. Only then does it load the profile,
     * after the session is saved.
     */
    internal suspend fun afterAuth(email: String, userSession: UserSession) {
        with(preferenceStorage) {
            userEmail = email
        }

        userDataStoreInteractor.setShowRestrictCountryBS(true)
        userDataStoreInteractor.setUserSession(userSession)
        userDataStoreInteractor.setLastTimeAuth(System.currentTimeMillis())
        userProfileDataInteractor.getUserProfileData()
    }

    @Suppress("LongParameterList")
    suspend fun createAccount(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        promoCode: String,
        isDemo: Boolean,
    ): Result<Unit, CreateAccountError> {

        // Starts as Result.Empty and changes only inside catch or collect, so a flow that
        // completes without emitting or failing returns Empty.
        var result: Result<Unit, CreateAccountError> = Result.Empty

        val deepLinkParams = deepLinkInteractor.getDeepLinkParams()

        // An explicit promo code wins. If the argument is blank, such as "  ", the deep-link
        // partner code is used, and an empty string if there is no deep link.
        val promoCodeResult =
            promoCode.ifBlank {
                deepLinkParams?.partnerCode ?: ""
            }

        Timber.d("TEST_PromoCode: $promoCodeResult")

        // Falls back to the local IPv4 address when the remote lookup fails
        val ip = try {
            mainInteractor.getClientIpAddressRemote().ipAddress
        } catch (e: Exception) {
            Utils.getIpv4HostAddress()
        }

        // The platform is fixed to MT_5, and the same object supplies the platform for the audit
        // event after success.
        val accountRequest = Account(
            platform = TradingPlatform.MT_5
        )

        // Each UTM field falls back on its own, so a deep link that carries only a source still
        // sends the default campaign, medium, term and content.
        val utmParams =
            UtmParams(
                csr = deepLinkParams?.source ?: UTM_Defaults.CSR.value,
                ccn = deepLinkParams?.campaign ?: UTM_Defaults.CCN.value,
                cmd = deepLinkParams?.medium ?: UTM_Defaults.CMD.value,
                ctr = deepLinkParams?.term ?: UTM_Defaults.CTR.value,
                cct = deepLinkParams?.content ?: UTM_Defaults.CCT.value,
            )

        // A missing AppsFlyer UID is sent as an empty string, not omitted.
        val requestBody = CreateAccountRequestAttribute(
            user = User(
                firstName = firstName,
                lastName = lastName,
                email = email,
                phoneNumber = phone,
            ),
            account = accountRequest,
            utm = utmParams,
            promoCode = promoCodeResult,
            clientIp = ip,
            appsflyerId = AnalyticsInteractor.getAppsFlyerUID() ?: "",
            deviceId = DeviceDataInteractor.getDeviceId(),
        )

        // isDemo only chooses the endpoint; both flows receive the same request body.
        val flow =
            if (isDemo) {
                createAccountRemoteRepository.createAccountDemoFlow(
                    attributes = requestBody,
                )
            } else {
                createAccountRemoteRepository.createAccountRealFlow(
                    attributes = requestBody,
                )
            }

        // catch only handles failures from the upstream request flow. An exception thrown inside
        // the collect block below is not caught here and escapes createAccount.
        flow.catch {
            // Becomes the CreateAccountError.Other message, empty when no backend error can be
            // extracted.
            val errorFromBackend =
                ErrorHandler.getErrorFromRetrofitThrowable(it) ?: ""

            sendCreateAccountFailEvent(it)

            result = Result.Error(
                CreateAccountError.Other(errorFromBackend)
            )
        }.collect {
            // Deep-link params are cleared only on success; the failure path leaves them
            // untouched.
            deepLinkInteractor.clearDeepLinkParams()
            allowedFeaturesInteractor.setRegistrationFlow(true)

            if (isDemo) {
                // Only demo accounts store a demo URL, which is an empty string when the response
                // has no uri.
                tradeInteractor.setDemoUrl(it.uri.orEmpty())
            }

            // twoFactor starts empty, and the two trailing fields are left null.
            val session = UserSession(
                accessToken = it.authorization.accessToken,
                refreshToken = it.authorization.refreshToken,
                twoFactor = "",
                null,
                null,
            )

            // Registration time is stored in epoch milliseconds, before authentication runs.
            userDataStoreInteractor.setTimeRegistrationUser(Date().time)

            authAfterCreatingAccount(
                email = email,
                token = it.authorization.accessToken,
                userSession = session,
            )

            // The audit event is sent only after authentication has finished, and carries the new
            // user's uuid.
            auditForAuthInteractor.registrationOnCreateAccount(
                isDemo = isDemo,
                platform = accountRequest.platform,
                uuid = it.user.uuid,
            )

            // If the flow emitted more than once, the whole block would run for each value, and
            // the last value would set the result.
            result = Result.Success(Unit)
        }

        return result
    }

    /**
     * A repository error keeps only its message, wrapped in a new Throwable inside
     * GeneralError.Unknown; a thrown exception is wrapped as it is.
     */
    suspend fun getAuthProfiles(): Result<AuthGetAccountsData, GeneralError> = try {
        val result =
            createAccountRemoteRepository.authGetProfiles()

        when (result) {
            is Result.Success -> Result.Success(result.data)
            is Result.Error -> Result.Error(
                GeneralError.Unknown(
                    Throwable(
                        result.error.message
                    )
                )
            )

            is Result.Empty -> Result.Empty
        }
    } catch (e: Exception) {
        Result.Error(GeneralError.Unknown(e))
    }

    /**
     * A getter with no stored field, so each read asks the repository again.
     */
    val googleSSORequests: Flow<MutableSharedFlow<kotlin.Result<GetCredentialResponse>>>
        get() = googleSSORepository.getRequests()

    /**
     * Signs in or registers through a Google credential. A cancelled prompt returns Result.Empty,
     * and every other failure returns a CreateGoogleAccountError.
     */
    suspend fun signInWithGoogle(
        partnerCode: String,
    ): Result<Unit, CreateGoogleAccountError> =
        try {
            val googleCredential =
                googleSSORepository.loginWithGoogle()

            // A cancelled prompt is rethrown so the call returns Result.Empty. Any other error in
            // the credential flow is logged and ends the flow with no value. first()
            // then throws NoSuchElementException, and the call returns
            // CreateGoogleAccountError.Unknown.
            val result = googleCredential.catch {
                if (it is GetCredentialCancellationException) throw it
                Timber.e(it.message)
            }.first()

            // Deep-link params are read but never cleared in this path, unlike createAccount.
            val deepLinkParams = deepLinkInteractor.getDeepLinkParams()

            val promoCodeResult =
                partnerCode.ifBlank {
                    deepLinkParams?.partnerCode ?: ""
                }

            val utmParams =
                UtmParams(
                    csr = deepLinkParams?.source ?: UTM_Defaults.CSR.value,
                    ccn = deepLinkParams?.campaign ?: UTM_Defaults.CCN.value,
                    cmd = deepLinkParams?.medium ?: UTM_Defaults.CMD.value,
                    ctr = deepLinkParams?.term ?: UTM_Defaults.CTR.value,
                    cct = deepLinkParams?.content ?: UTM_Defaults.CCT.value,
                )

            // This IP lookup has no local fallback, so a failure here goes to the outer catch as
            // CreateGoogleAccountError.Unknown.
            val ip = mainInteractor.getClientIpAddressRemote()

            // The country code from the IP lookup is used as lang, and the app's current ISO
            // language only when that code is null.
            val lang = ip.countryCode ?: languageInteractor.getCurrentIsoLanguage()

            // The idToken and nonce come from the credential, so the server receives both.
            val response =
                    createAccountRemoteRepository.createAccountGoogleSSO(
                        idToken = result.idToken,
                        nonce = result.nonce,
                        promoCode = promoCodeResult,
                        lang = lang,
                        appsflyerId = AnalyticsInteractor.getAppsFlyerUID() ?: "",
                        utm = utmParams
                    )

            when (response) {
                is Result.Success -> {
                    val securityTokenAfterAuth =
                        response.data.authorization.accessToken
                    val refreshToken =
                        response.data.authorization.refreshToken

                    val session = UserSession(
                        accessToken = securityTokenAfterAuth,
                        refreshToken = refreshToken,
                        twoFactor = "",
                        null,
                        null,
                    )

                    // The demo URL and the registration-flow flag are set only when the reply
                    // includes a demo account URI.
                    response.data.registration?.demoAccountUri?.let { demoUrl ->
                        tradeInteractor.setDemoUrl(demoUrl)
                        allowedFeaturesInteractor.setRegistrationFlow(true)
                    }

                    // The account's userName from the reply is passed on as the email to store.
                    authAfterCreatingAccount(
                        email = response.data.user.userName,
                        token = securityTokenAfterAuth,
                        userSession = session,
                    )

                    Result.Success(Unit)
                }

                is Result.Error -> {
                    val error = response.error

                    Result.Error(
                        CreateGoogleAccountError.Other(
                            message = error.message,
                        )
                    )
                }

                is Result.Empty -> {
                    // An Empty reply is treated as an error here, with an empty-message Throwable,
                    // while the two demo sign-ups pass Empty through.
                    Result.Error(
                        CreateGoogleAccountError.Unknown(
                            error = Throwable(""),
                        )
                    )
                }
            }
        } catch (e: GetCredentialCancellationException) {
            // This catch must stay above the general Exception catch, or cancellation would become
            // an Unknown error.
            Result.Empty
        } catch (e: Exception) {
            Result.Error(
                CreateGoogleAccountError.Unknown(
                    error = e,
                )
            )
        }

    /**
     * Finishes a demo sign-up by sending the name, phone and a refresh token. On success it stores
     * the new session and then refreshes allowed features for the phone number.
     */
    @Suppress("LongParameterList")
    suspend fun signUpDemoAccount(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        refreshToken: String,
    ): Result<Unit, SignUpDemoAccountError> =
        try {
            val result =
                createAccountRemoteRepository.signUpDemoAccount(
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber,
                    refreshToken = refreshToken,
                )

            when (result) {
                is Result.Success -> {
                    val securityTokenAfterAuth =
                        result.data.authorization.accessToken
                    val refreshToken =
                        result.data.authorization.refreshToken

                    val session = UserSession(
                        accessToken = securityTokenAfterAuth,
                        refreshToken = refreshToken,
                        twoFactor = "",
                        null,
                        null,
                    )

                    authAfterCreatingAccount(
                        email = result.data.user.userName,
                        token = securityTokenAfterAuth,
                        userSession = session,
                    )

                    // Runs only after authentication has finished, so the feature update happens
                    // with the new session already stored.
                    allowedFeaturesInteractor.updateFeatureFromServer(
                        phoneNumber,
                    )

                    Result.Success(Unit)
                }

                is Result.Error -> {
                    // Only the repository error's message is kept, wrapped in a new Throwable.
                    Result.Error(
                        SignUpDemoAccountError.Unknown(
                            error = Throwable(result.error.message),
                        )
                    )
                }

                is Result.Empty -> {
                    Result.Empty
                }
            }
        } catch (e: Exception) {
            Result.Error(
                SignUpDemoAccountError.Unknown(
                    error = e,
                )
            )
        }

    /**
     * Creates a quick demo account from an email alone. It sends a locale, three UTM fields, the
     * user agent and the registration IP, and stores the returned session.
     */
    suspend fun signUpQuickDemo(
        email: String,
        promoCode: String,
    ): Result<Unit, SignUpQuickDemoError> =
        try {
            val deepLinkParams = deepLinkInteractor.getDeepLinkParams()

            // Falls back to the local IPv4 address when the remote lookup fails
            val ip = try {
                // A null remote address becomes an empty string and does not trigger the fallback.
                mainInteractor.getClientIpAddressRemote().ipAddress.orEmpty()
            } catch (e: Exception) {
                Utils.getIpv4HostAddress().toString()
            }

            val promoCodeResult =
                promoCode.ifBlank {
                    deepLinkParams?.partnerCode ?: ""
                }

            // This second remote lookup is outside the inner try, so its failure goes to the outer
            // catch as SignUpQuickDemoError.Unknown even when the first lookup fell back.
            val ipAddressData = mainInteractor.getClientIpAddressRemote()

            // Same rule as in signInWithGoogle: the IP country code is preferred over the app
            // language.
            val lang = ipAddressData.countryCode ?: languageInteractor.getCurrentIsoLanguage()

            val user = SignUpQuickUser(
                email = email,
                locale = lang,
            )

            // Quick sign-up sends only source, campaign and medium; term and content are not part
            // of Utm.
            val utm = Utm(
                csr = deepLinkParams?.source ?: UTM_Defaults.CSR.value,
                ccn = deepLinkParams?.campaign ?: UTM_Defaults.CCN.value,
                cmd = deepLinkParams?.medium ?: UTM_Defaults.CMD.value,
            )

            val result =
                createAccountRemoteRepository.signUpQuickDemo(
                    user = user,
                    utm = utm,
                    promoCode = promoCodeResult,
                    userAgent = httpHeaderInteractor.getUserAgentData(),
                    registrationIp = ip,
                    appsflyerId = AnalyticsInteractor.getAppsFlyerUID() ?: ""
                )

            when (result) {
                is Result.Success -> {
                    val securityTokenAfterAuth =
                        result.data.authorization.accessToken

                    // The registration flag is set before the session is stored, unlike the Google
                    // path, where it depends on a demo URI.
                    allowedFeaturesInteractor.setRegistrationFlow(true)

                    // The demo URL is read from the authorization block of the reply;
                    // createAccount reads it from the top-level uri.
                    tradeInteractor.setDemoUrl(result.data.authorization.uri.orEmpty())

                    val refreshToken =
                        result.data.authorization.refreshToken

                    val session = UserSession(
                        accessToken = securityTokenAfterAuth,
                        refreshToken = refreshToken,
                        twoFactor = "",
                        null,
                        null,
                    )

                    authAfterCreatingAccount(
                        email = result.data.user.userName,
                        token = securityTokenAfterAuth,
                        userSession = session,
                    )

                    Result.Success(Unit)
                }

                is Result.Error -> {
                    Result.Error(
                        SignUpQuickDemoError.Unknown(
                            error = Throwable(result.error.message),
                        )
                    )
                }

                is Result.Empty -> {
                    // An Empty reply passes through as Result.Empty and is not turned into an
                    // error.
                    Result.Empty
                }
            }
        } catch (e: Exception) {
            // Every exception, including a failed second IP lookup, ends up as
            // SignUpQuickDemoError.Unknown carrying the original exception.
            Result.Error(
                SignUpQuickDemoError.Unknown(
                    error = e,
                )
            )
        }
}
