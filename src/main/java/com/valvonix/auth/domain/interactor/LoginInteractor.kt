/*
 * Runs a password login and then, when needed, a second two-factor step against remote
 * repositories. Either path ends by building a UserSession and passing it to
 * CreateAccountInteractor.afterAuth. When login meets TOTP two-factor, it stores the access token
 * and email in AccessTokenRepository and EmailRepository and returns true. login2FA and sendOtp
 * read those stored values back, so they depend on such a login having run first. Errors and Empty
 * results are passed back to the caller.
 */
package com.valvonix.auth.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred

import com.valvonix.auth.domain.entity.Login2FAError
import com.valvonix.auth.domain.entity.LoginError
import com.valvonix.auth.domain.entity.PhoneInfo
import com.valvonix.auth.domain.entity.SendOtpError
import com.valvonix.auth.domain.entity.VerifyCodeType
import com.valvonix.auth.domain.repository.AccessTokenRepository
import com.valvonix.auth.domain.repository.EmailRepository
import com.valvonix.auth.domain.repository.remote.Login2FARemoteRepository
import com.valvonix.auth.domain.repository.remote.LoginRemoteRepository
import com.valvonix.core.data.model.TwoFactor
import com.valvonix.core.data.model.UserSession
import com.valvonix.domain.base.domain.model.Result

@StabilityInferred(parameters = 0)
class LoginInteractor {

    private val createAccountInteractor = CreateAccountInteractor()
    private val auditForAuthInteractor = AuditForAuthInteractor()

    private val loginRemoteRepository = LoginRemoteRepository()
    private val login2FARemoteRepository = Login2FARemoteRepository()

    /**
     * Referenced without a constructor call, so the token written here is held outside this
     * interactor instance and is what login2FA and sendOtp later read.
     */
    private val accessTokenRepository = AccessTokenRepository
    private val emailRepository = EmailRepository

    suspend fun login(
        email: String,
        password: String,
        reCaptchaToken: String
    ): Result<Boolean, LoginError> {
        val result = loginRemoteRepository.auth(email, password, reCaptchaToken)
        when (result) {
            is Result.Success -> {
                val response = result.data
                // A null twoFactor fails this equality check, so it takes the else branch and the
                // session completes immediately with twoFactor stored as "".
                if (response.twoFactor == TwoFactor.TOTP.value) {
                    accessTokenRepository.setData(response.accessToken)
                    emailRepository.setData(email)
                    // true tells the caller that a code is still required; the access token here
                    // is only the interim one kept for login2FA.
                    return Result.Success(true)

                } else {
                    // The audit call runs before the session is built and saved.
                    auditForAuthInteractor.loginOnAuth()
                    val userSession = UserSession(
                        accessToken = response.accessToken,
                        refreshToken = response.refreshToken ?: "",
                        twoFactor = response.twoFactor ?: "",
                        webViewAccessToken = response.webViewTokens?.accessToken,
                        webViewRefreshToken = response.webViewTokens?.refreshToken,
                    )
                    createAccountInteractor.afterAuth(email, userSession)
                    return Result.Success(false)
                }
            }

            is Result.Error -> {
                // The HTTP status is sent to the audit as text alongside the error message.
                auditForAuthInteractor.loginOnAuthError(
                    result.error.message,
                    result.error.httpStatus.toString()
                )
                return Result.Error(result.error)
            }

            Result.Empty -> {

                return Result.Empty
            }
        }
    }

    suspend fun login2FA(
        verifyCode: String,
        verifyCodeType: VerifyCodeType
    ): Result<Unit, Login2FAError> {
        // With no token stored, an empty string is still sent with the request.
        val accessToken = accessTokenRepository.dataFlow.value ?: ""
        val result = login2FARemoteRepository.login2FA(verifyCode, verifyCodeType, accessToken)
        when (result) {
            is Result.Success -> {
                val response = result.data
                // The email comes from the earlier TOTP login; if none was stored the session is
                // finished with "".
                val email = emailRepository.dataFlow.value ?: ""
                val userSession = UserSession(
                    accessToken = response.accessToken,
                    refreshToken = response.refreshToken ?: "",
                    twoFactor = response.twoFactor ?: "",
                    webViewAccessToken = response.webViewTokens?.accessToken,
                    webViewRefreshToken = response.webViewTokens?.refreshToken
                )
                createAccountInteractor.afterAuth(email, userSession)
                return Result.Success(Unit)
            }

            is Result.Error -> {

                return Result.Error(result.error)
            }

            Result.Empty -> {
                return Result.Empty
            }
        }
    }

    suspend fun sendOtp(): Result<PhoneInfo, SendOtpError> {
        val accessToken = accessTokenRepository.dataFlow.value ?: ""

        val result = login2FARemoteRepository.sendOtp(accessToken)
        when (result) {
            Result.Empty -> return Result.Empty
            is Result.Error -> {
                // The error result is returned as it is.
                return result
            }

            is Result.Success -> return Result.Success(result.data)
        }
    }
}
