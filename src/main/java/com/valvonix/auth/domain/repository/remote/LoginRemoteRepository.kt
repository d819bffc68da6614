/*
 * Sends a username and password, with an optional reCAPTCHA token, to the login API and turns the
 * Retrofit response into a Result of LoginData or a typed LoginError. When the body is null, the
 * error body is parsed as ErrorResp and checked against AuthError messages in a fixed order. Each
 * variant except Unknown carries the HTTP status and the raw error text. Exceptions from the call,
 * or from reading the error body, become LoginError.Unknown.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.entity.Authorization
import com.valvonix.auth.domain.entity.LoginData
import com.valvonix.auth.domain.entity.LoginError
import com.valvonix.auth.domain.repository.remote.request.LoginRequest
import com.valvonix.auth.domain.repository.remote.response.LoginResponse
import com.valvonix.core.network.response.ErrorResp
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.feature.common.ca.domain.enums.AuthError

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class LoginRemoteRepository : KoinComponent {

    /**
     * Koin's inject() resolves this lazily on first call, so ApiLogin must be registered before
     * auth runs.
     */
    private val api: ApiLogin by inject()

    private fun mapLoginResponseToLoginResult(response: retrofit2.Response<LoginResponse>): Result<LoginData, LoginError> =
        response.body()?.let {
            Result.Success(
                LoginData(
                    accessToken = it.accessToken,
                    refreshToken = it.refreshToken,
                    twoFactor = it.twoFactor,
                    webViewTokens = it.webViewTokens?.let { webViewToken ->
                        Authorization(
                            accessToken = webViewToken.accessToken,
                            refreshToken = webViewToken.refreshToken
                        )
                    },
                )
            )
        } ?: try {
            // A missing error body makes requireNotNull throw, which the catch below reports as
            // Unknown.
            val jsonToString = requireNotNull(response.errorBody()?.string())
            val responseError = JsonUtils.fromJson(jsonToString, ErrorResp::class.java)
            // The branches are tested top to bottom, so their order matters. The first two compare
            // the type field and the last two compare the error field. A low-score reCAPTCHA type
            // wins at any status, even if the error field would match a later branch.
            when {
                responseError?.type == AuthError.RECAPTCHA_LOW_SCORE.errorMessage -> {
                    Result.Error(LoginError.RecaptchaLowScore(
                        message = responseError.errorDescription,
                        httpStatus = response.code(),
                        errorBodyText = jsonToString
                    ))
                }
                // A RECAPTCHA type with any status other than 429 is not matched here. It falls
                // through to the later checks and ends as Other unless the error field matches.
                response.code() == 429 && responseError?.type == AuthError.RECAPTCHA.errorMessage -> {
                    Result.Error(LoginError.NeedReCaptcha(
                        message = responseError.errorDescription,
                        httpStatus = response.code(),
                        errorBodyText = jsonToString
                    ))
                }
                // For example, a 400 whose error equals the WRONG_LOGIN_DATA message yields
                // WrongLoginData. The same error at another status skips this branch.
                response.code() == 400 && responseError?.error == AuthError.WRONG_LOGIN_DATA.errorMessage -> {
                    Result.Error(LoginError.WrongLoginData(
                        message = responseError.errorDescription,
                        httpStatus = response.code(),
                        errorBodyText = jsonToString
                    ))
                }
                // The cooldown is matched on the error field alone, at any HTTP status.
                responseError?.error == AuthError.PASSWORD_COOLDOWN.errorMessage -> {
                    Result.Error(LoginError.PasswordCooldown(
                        message = responseError.errorDescription,
                        httpStatus = response.code(),
                        errorBodyText = jsonToString
                    ))
                }
                else -> Result.Error(LoginError.Other(
                    message = responseError?.errorDescription ?: "",
                    httpStatus = response.code(),
                    errorBodyText = jsonToString
                ))
            }
        } catch (exception: Throwable) {
            Timber.e(exception.stackTraceToString())
            Result.Error(LoginError.Unknown(exception))
        }

    suspend fun auth(
        username: String,
        password: String,
        reCaptchaToken: String?
    ): Result<LoginData, LoginError> =
        try {
            api.auth(
                reCaptchaToken = reCaptchaToken,
                LoginRequest(
                    username = username,
                    password = password
                )
            ).let { mapLoginResponseToLoginResult(response = it) }
        } catch (e: Throwable) {
            // Network failures thrown by the call are returned as Unknown rather than thrown to
            // the caller.
            Result.Error(LoginError.Unknown(e))
        }
}
