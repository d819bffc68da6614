/*
 * Calls the two-factor login API and the OTP-sending API with a bearer header built from the
 * caller's access token, and turns each Retrofit response into a Result. A non-null body becomes
 * LoginData or PhoneInfo. Otherwise the error body is parsed as ErrorResp, and the HTTP status
 * (plus, for 2FA login, its type field) picks a typed error. An exception while reading or parsing
 * the error body is logged and returned as an Unknown error. login2FA also catches exceptions from
 * the network call itself, while sendOtp lets them reach its caller.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.entity.Authorization
import com.valvonix.auth.domain.entity.Login2FAError
import com.valvonix.auth.domain.entity.LoginData
import com.valvonix.auth.domain.entity.PhoneInfo
import com.valvonix.auth.domain.entity.SendOtpError
import com.valvonix.auth.domain.entity.VerifyCodeType
import com.valvonix.auth.domain.repository.remote.request.Login2FARequest
import com.valvonix.auth.domain.repository.remote.request.SendOtpRequest
import com.valvonix.auth.domain.repository.remote.response.Login2FAResponse
import com.valvonix.auth.domain.repository.remote.response.SendOtpResponse
import com.valvonix.core.network.response.ErrorResp
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.base.domain.model.Result
import com.google.gson.JsonParser

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class Login2FARemoteRepository : KoinComponent {

    /**
     * Koin's inject() resolves this lazily on first use, so an ApiLogin2FA definition must be
     * registered before either suspend method runs.
     */
    private val api: ApiLogin2FA by inject()

    private fun mapLoginResponseToLoginData(response: retrofit2.Response<Login2FAResponse>): Result<LoginData, Login2FAError> =
        response.body()?.let {
            Result.Success(LoginData(
                accessToken = it.accessToken,
                refreshToken = it.refreshToken,
                twoFactor = it.twoFactor,
                webViewTokens = it.webViewTokens?.let {
                    Authorization(
                        accessToken = it.accessToken,
                        refreshToken = it.refreshToken
                    )
                },
            ))
        } ?: try {
            // If the error body is also null, requireNotNull throws and the catch below turns that
            // into Login2FAError.Unknown rather than an empty Other.
            val jsonToString = requireNotNull(response.errorBody()?.string())
            val responseError = JsonUtils.fromJson(jsonToString, ErrorResp::class.java)
            when (response.code()) {
                400 -> {
                    // Only status 400 looks at the type. For example, a 400 with type "wrong_code"
                    // yields WrongCode with the server's description. An unmatched type, or a body
                    // that parsed to null, falls back to Other with an empty message.
                    when (responseError?.type) {
                        "wrong_code" -> Result.Error(Login2FAError.WrongCode(responseError.errorDescription))
                        "otp_is_forbidden" -> Result.Error(Login2FAError.OtpIsForbidden(responseError.errorDescription))
                        "totp_is_forbidden" -> Result.Error(Login2FAError.TotpIsForbidden(responseError.errorDescription))
                        else -> Result.Error(Login2FAError.Other(responseError?.errorDescription ?: ""))
                    }
                }
                // The message is fixed, but the error body is still read and parsed first, so a
                // 401 with no error body ends up as Unknown instead.
                401 -> Result.Error(Login2FAError.Unauthorized("Unauthorized"))
                else -> Result.Error(Login2FAError.Other(responseError?.errorDescription ?: ""))
            }
        } catch (exception: Throwable) {
            Timber.e(exception.stackTraceToString())
            Result.Error(Login2FAError.Unknown(exception))
        }

    suspend fun login2FA(
        verifyCode: String,
        verifyCodeType: VerifyCodeType,
        accessToken: String,
    ): Result<LoginData, Login2FAError> =
        try {
            // The when over VerifyCodeType has no else branch, so adding an enum constant means
            // adding its grant type here before this compiles.
            api.auth(
                bearer = "Bearer $accessToken",
                Login2FARequest(
                    code = verifyCode,
                    grantType = when (verifyCodeType) {
                        // These strings are the grant_type values sent in the request body.
                        VerifyCodeType.TWO_FA_OTP -> "2fa_otp"
                        VerifyCodeType.TWO_FA_TOTP -> "2fa_totp"
                    },
                )
            ).let { mapLoginResponseToLoginData(it) }
        } catch (e: Throwable) {
            // Failures thrown by the call itself, such as I/O errors, are wrapped as Unknown here
            // instead of propagating.
            Result.Error(Login2FAError.Unknown(e))
        }

    private fun mapSendOtpResponseToPhoneInfoResult(response: retrofit2.Response<SendOtpResponse>): Result<PhoneInfo, SendOtpError> =
        response.body()?.let {
            Result.Success(PhoneInfo(
                length = it.phoneInfoAttribute.length,
                countryCode = it.phoneInfoAttribute.countryCode,
                lastDigits = it.phoneInfoAttribute.lastDigits,
            ))
        } ?: try {
            // As with 2FA login, a missing error body makes requireNotNull throw, which is caught
            // below as SendOtpError.Unknown.
            val jsonToString = requireNotNull(response.errorBody()?.string())
            val responseError = JsonUtils.fromJson(jsonToString, ErrorResp::class.java)
            when (response.code()) {
                400 -> {
                    // This inner when has only an else branch, so every 400 becomes Other whatever
                    // its type.
                    when (responseError?.type) {
                        else -> Result.Error(SendOtpError.Other(responseError?.errorDescription ?: ""))
                    }
                }
                422 -> {
                    val shortDescription =
                        JsonParser.parseString(jsonToString).asJsonObject["errors"].asString
                    Result.Error(SendOtpError.TooManyRequest(shortDescription))
                }
                else -> kotlin.run {
                    Result.Error(SendOtpError.Other(responseError?.errorDescription ?: ""))
                }
            }
        } catch (exception: Throwable) {
            Timber.e(exception.stackTraceToString())
            Result.Error(SendOtpError.Unknown(exception))
        }

    suspend fun sendOtp(accessToken: String): Result<PhoneInfo, SendOtpError> =
        api.sendOtp(
            bearer = "Bearer $accessToken",
            SendOtpRequest(),
        ).let { mapSendOtpResponseToPhoneInfoResult(it) }
}
