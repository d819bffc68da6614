/*
 * Sends the account sign-up, registration and profile requests to the backend and turns the
 * replies into domain results. Each suspend method wraps a fixed type string and an attributes
 * object in Request/RequestData, awaits one api call, and maps the reply to Result.Success with a
 * domain object or to Result.Error. Errors are Other with a message or Unknown with a caught
 * exception. The two Flow methods share a private mapper and leave errors to the collector. The
 * only state is the api, which Koin resolves lazily on first use, so a definition must exist
 * before any call.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.entity.AuthAccountsError
import com.valvonix.auth.domain.entity.AuthGetAccountsData
import com.valvonix.auth.domain.entity.Authorization
import com.valvonix.auth.domain.entity.BackendErrorParser
import com.valvonix.auth.domain.entity.CreateAccountData
import com.valvonix.auth.domain.entity.CreateAccountGoogleData
import com.valvonix.auth.domain.entity.CreateAccountGoogleError
import com.valvonix.auth.domain.entity.GoogleRegistration
import com.valvonix.auth.domain.entity.GoogleUser
import com.valvonix.auth.domain.entity.SignUpDemoAccountData
import com.valvonix.auth.domain.entity.SignUpDemoAccountError
import com.valvonix.auth.domain.entity.SignUpQuickDemoAuthorization
import com.valvonix.auth.domain.entity.SignUpQuickDemoData
import com.valvonix.auth.domain.entity.SignUpQuickDemoError
import com.valvonix.auth.domain.entity.SignUpUser
import com.valvonix.auth.domain.entity.User
import com.valvonix.auth.domain.repository.remote.request.CreateAccountRequestAttribute
import com.valvonix.auth.domain.repository.remote.request.GoogleAccountAttributes
import com.valvonix.auth.domain.repository.remote.request.SignUpDemoAccountAttributes
import com.valvonix.auth.domain.repository.remote.request.SignUpDemoQuickRequestAttributes
import com.valvonix.auth.domain.repository.remote.request.SignUpProfile
import com.valvonix.auth.domain.repository.remote.request.SignUpQuickUser
import com.valvonix.auth.domain.repository.remote.request.SignUpTokens
import com.valvonix.auth.domain.repository.remote.request.Utm
import com.valvonix.auth.domain.repository.remote.request.UtmParams
import com.valvonix.auth.domain.repository.remote.response.CreateAccountResponseAttribute
import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.domain.base.data.network.request.RequestData
import com.valvonix.domain.base.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no state of its own beyond the injected api, so one instance can serve every call.
 */
internal class CreateAccountRemoteRepository : KoinComponent{
    /**
     * Resolved on first access rather than at construction, so building this class succeeds even
     * before the api is registered.
     */
    private val api: ApiCreateAccount by inject()

    /**
     * Returns Success only when the reply is successful and its body carries data.attributes. A
     * successful reply with no attributes gives Other with a fixed message. Any other reply gives
     * Other with the parsed backend message. A thrown exception gives Unknown.
     */
    suspend fun signUpQuickDemo(
        user: SignUpQuickUser,
        utm: Utm,
        promoCode: String,
        userAgent: String,
        registrationIp: String,
        appsflyerId: String,
    ): Result<SignUpQuickDemoData, SignUpQuickDemoError> {
        try {
            // The redirect path is fixed here, so callers can't change it.
            val request = Request(
                RequestData(
                    "sign_up_with_quick_demo_account",
                    SignUpDemoQuickRequestAttributes(
                        user = user,
                        utm = utm,
                        promoCode = promoCode,
                        userAgent = userAgent,
                        redirectPath = "https://broker.example",
                        registrationIp = registrationIp,
                        appsflyerId = appsflyerId,
                    )
                )
            )

            val response = api.signUpDemoQuick(request)
            // Both branches below return, so the error-body parsing after this block runs only for
            // unsuccessful replies.
            if (response.isSuccessful) {
                // Any missing link in body, data or attributes yields null and falls into the
                // fixed-message error.
                val data = response.body()?.data?.attributes

                return if (data != null) {
                    Result.Success(
                        SignUpQuickDemoData(
                            authorization = SignUpQuickDemoAuthorization(
                                data.tokens.accessToken,
                                data.tokens.refreshToken,
                                data.demoAccountUri
                            ),
                            user = SignUpUser(data.users.userName, data.users.uuid)
                        )
                    )
                } else {
                    Result.Error(SignUpQuickDemoError.Other("Something went wrong"))
                }
            }

            // When the parser gives null, for example on a missing error body, the message falls
            // back to the fixed text.
            val backendMessage = BackendErrorParser.parseMessage(response.errorBody()?.string())
            return Result.Error(
                SignUpQuickDemoError.Other(
                    backendMessage ?: "Something went wrong"
                )
            )
        } catch (e: Exception) {
            // Catches failures from the call and from reading the body or error body.
            return Result.Error(SignUpQuickDemoError.Unknown(e))
        }
    }

    /**
     * promoCode and utm may be null and are passed to the attributes as they are. Unlike the other
     * suspend methods, this one doesn't check the reply's success flag. Any reply whose body lacks
     * data.attributes, error replies included, gives Other("Something went wrong") without reading
     * the error body.
     */
    suspend fun createAccountGoogleSSO(
        idToken: String,
        nonce: String,
        promoCode : String?,
        lang: String,
        appsflyerId: String,
        utm: UtmParams?
    ) : Result<CreateAccountGoogleData, CreateAccountGoogleError> {
        try {
            val request = Request(
                RequestData(
                    "oidc_google_authorizations",
                    GoogleAccountAttributes(
                        utm,
                        idToken,
                        nonce,
                        promoCode,
                        lang,
                        appsflyerId
                    )
                )
            )

            val response = api.createAccountGoogleSSO(request)
            val body = response.body()
            val data = body?.data?.attributes

            return if (data != null) {
                Result.Success(
                    CreateAccountGoogleData(
                        registration = GoogleRegistration(
                            demoAccountUri = data.registration?.demoAccountUri
                        ),
                        authorization = Authorization(
                            accessToken = data.tokens.accessToken,
                            refreshToken = data.tokens.refreshToken
                        ),
                        user = GoogleUser(
                            userName = data.users.userName,
                            uid = data.users.uid
                        )
                    )
                )
            } else {

                Result.Error(CreateAccountGoogleError.Other("Something went wrong"))
            }
        } catch (e: Exception) {
            // Covers exceptions from building the request, the call and mapping the body.
            return Result.Error(CreateAccountGoogleError.Unknown(e))
        }
    }

    /**
     * No try/catch: an exception from the api flow or from the mapper reaches the collector. Each
     * emitted response is mapped on its own.
     */
    fun createAccountDemoFlow(attributes: CreateAccountRequestAttribute): Flow<CreateAccountData> {
        return api.createAccountDemo(Request(RequestData(attributes = attributes, type = "sign_up_with_demo_account")))
            .map { mapAccountResponseToCreateAccountData(it.data.attributes) }
    }
    /**
     * Same as the demo flow apart from the type string, so both share one mapper and return the
     * same CreateAccountData shape.
     */
    fun createAccountRealFlow(attributes: CreateAccountRequestAttribute): Flow<CreateAccountData> {
        return api.createAccountReal(Request(RequestData(attributes = attributes, type = "register_with_real_account")))
            .map { mapAccountResponseToCreateAccountData(it.data.attributes) }
    }
    /**
     * The id, uuid, tokens and login are copied
     * one-to-one.
     */
    private fun mapAccountResponseToCreateAccountData(response: CreateAccountResponseAttribute) =CreateAccountData(
        user = User(id = response.user.id, uuid = response.user.uuid),
        authorization = Authorization(
            accessToken = response.authorization.accessToken,
            refreshToken = response.authorization.refreshToken,
        ),
        uri = response.uri,
        login = response.login
    )

    /**
     * Sends the profile fields with the caller's refresh token to finish a sign-up. It follows the
     * same success, fixed-message and parsed-message rules as signUpQuickDemo.
     */
    suspend fun signUpDemoAccount(
        firstName: String,
        lastName: String,
        phoneNumber: String,
        refreshToken: String,
    ): Result<SignUpDemoAccountData, SignUpDemoAccountError> {
        try {
            val request = Request(
                RequestData(
                    type = "complete_sign_up",
                    attributes = SignUpDemoAccountAttributes(
                        signUpProfile = SignUpProfile(
                            firstName = firstName,
                            lastName = lastName,
                            phoneNumber = phoneNumber
                        ),
                        signUpTokens = SignUpTokens(
                            scope = "openId",
                            refreshToken = refreshToken
                        )
                    )
                )
            )

            val response = api.signUpDemoAccount(request)
            if (response.isSuccessful) {
                val data = response.body()?.data?.attributes

                return if (data != null) {
                    Result.Success(
                        SignUpDemoAccountData(
                            authorization = Authorization(
                                data.tokens.accessToken,
                                data.tokens.refreshToken
                            ),
                            user = SignUpUser(data.users.userName, data.users.uid)
                        )
                    )
                } else {
                    Result.Error(SignUpDemoAccountError.Other("Something went wrong"))
                }
            }

            // Reached only when the success flag is false. A null parse result falls back to the
            // fixed text.
            val backendMessage = BackendErrorParser.parseMessage(response.errorBody()?.string())
            return Result.Error(
                SignUpDemoAccountError.Other(
                    backendMessage ?: "Something went wrong"
                )
            )
        } catch (e: Exception) {
            // Every exception becomes Unknown and keeps the original throwable.
            return Result.Error(SignUpDemoAccountError.Unknown(e))
        }
    }

    /**
     * Sends no request body. It reads data.authDataAttributes rather than data.attributes and maps
     * names and email-confirmation status into AuthGetAccountsData.
     */
    suspend fun authGetProfiles(): Result<AuthGetAccountsData, AuthAccountsError> {
        try {
            val response = api.authGetProfiles()

            if (response.isSuccessful) {
                // A successful reply with an empty body or data yields the fixed-message Other
                // below.
                val data = response.body()?.data?.authDataAttributes

                return if (data != null) {
                    Result.Success(
                        AuthGetAccountsData(
                            firstName = data.firstName,
                            lastName = data.lastName,
                            emailConfirmed = data.confirmedEmail
                        )
                    )
                } else {
                    Result.Error(AuthAccountsError.Other("Something went wrong"))
                }
            }

            // Same error-body rule as the other suspend methods: the parsed message, or the fixed
            // text when it is null.
            val backendMessage = BackendErrorParser.parseMessage(response.errorBody()?.string())
            return Result.Error(
                AuthAccountsError.Other(
                    backendMessage ?: "Something went wrong"
                )
            )
        } catch (e: Exception) {
            // Returns instead of rethrowing, so callers must handle Unknown in the result.
            return Result.Error(AuthAccountsError.Unknown(e))
        }
    }
}
