/*
 * Runs a two-factor login step: it sends a code with a bearer token, turns a successful reply into
 * a UserSession, and can ask the server to send an SMS code. Results reach the UI through two
 * LiveData fields. Each request runs through launchIO, and each state value is set in a separate
 * launch. The masked phone label returned by the SMS request is written to the user data store,
 * and phoneAuthOtpLd re-emits it on the main dispatcher.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.valvonix.api.domain.repository.Auth2FAAuthRepository
import com.valvonix.core.data.model.TwoFactor
import com.valvonix.core.data.model.UserSession
import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq2af
import com.valvonix.feature.common.ca.data.server.request.auth.GrantType
import com.valvonix.feature.common.ca.data.server.request.auth.Send2afOtpCode
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import org.joda.time.DateTime
import timber.log.Timber

class AuthTwoFAVM(
    private val apiAuthRepo: Auth2FAAuthRepository,
    baseViewModelParams: BaseViewModelParams
): BaseViewModel(baseViewModelParams) {

    var sendCodeTwoAfState = MutableLiveData<SendCodeTwoAfState>()
    var helpGetCodeTwoAfState = MutableLiveData<HelpGetCodeTwoAfState>()
    /**
     * Reads the stored phone label, so it updates whenever savePhoneAuthOtp writes a new one.
     */
    var phoneAuthOtpLd: LiveData<String> = params.dataStore.dataStoreUser().phoneAuthOtp().get().asLiveData(Dispatchers.Main)

    fun sendCodeTwoAf(code: String, bearer: String, isSms: Boolean = false) {
        launchIO(CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
            setSendCodeTwoAfState(SendCodeTwoAfState.Err)
        }) {
            // isSms picks the OTP grant for SMS codes; otherwise the TOTP grant from an
            // authenticator app is used.
            val grantType = if (isSms) GrantType.TWO_FA_OTP else GrantType.TWO_FA_TOTP
            val response = apiAuthRepo.auth(
                request = AuthReq2af(
                    code = code,
                    grantType = grantType.label,
                ),
                bearer = bearer
            )

            if (response.isSuccessful) {
                response.body()?.let {
                    // Expiry is stored as an absolute time, so expiresInSeconds of 3600 gives the
                    // current time plus one hour, in epoch millis. twoFactor falls back to the
                    // TOTP value when the server omits it.
                    val userSession = UserSession(
                        accessToken = it.accessToken,
                        refreshToken = it.refreshToken,
                        accessTokenExpirationTime = DateTime.now().plusSeconds(it.expiresInSeconds).millis,
                        twoFactor = it.twoFactor ?: TwoFactor.TOTP.value
                    )
                    setSendCodeTwoAfState(SendCodeTwoAfState.Success(userSession))
                }
            } else {
                setSendCodeTwoAfState(SendCodeTwoAfState.Err)
            }
        }
    }

    private fun setSendCodeTwoAfState(vs: SendCodeTwoAfState) = launch {
        sendCodeTwoAfState.value = vs
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun sendSmsCodeTwoAf(bearer: String, lang: String = "ru") {
        launchIO(CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
            setHelpGetCodeTwoAfState(HelpGetCodeTwoAfState.Err())
        }) {
            val response = apiAuthRepo.sendOtp(
                request = Send2afOtpCode(locale = lang),
                bearer = bearer
            )

            // 2xx and 3xx codes count as success
            if (response.code() in 200 until 400) {
                // Stays null unless both the body and phoneInfo are present; for example, country
                // code 7 and digits 12 give "+7...12".
                var lastDigits: String? = null

                response.body()?.let {
                    it.phoneInfo?.let { info ->
                        lastDigits = "+${info.countryCode}...${info.lastDigits}"
                    }
                }

                // A label is saved only when one was built, but Success is reported either way.
                lastDigits?.let { savePhoneAuthOtp(it) }
                setHelpGetCodeTwoAfState(HelpGetCodeTwoAfState.Success)
            } else if (response.code() == 422) {
                // Validation error: the message is taken from the "errors" field of the error body
                try {
                    // The error body is read as text and parsed as a JSON object whose "errors"
                    // field must be a string, and that string becomes the Err message.
                    response.errorBody()?.charStream()?.readText().let {
                        val jsonObj =  JsonParser.parseString(it).asJsonObject
                        val errors =  jsonObj.get("errors").asString
                        setHelpGetCodeTwoAfState(HelpGetCodeTwoAfState.Err(errors))
                    }
                } catch (e: Exception) { }
            } else {
                // Any other status reports Err with no message.
                setHelpGetCodeTwoAfState(HelpGetCodeTwoAfState.Err())
            }
        }
    }

    private fun setHelpGetCodeTwoAfState(vs: HelpGetCodeTwoAfState) = launch {
        helpGetCodeTwoAfState.value = vs
    }

    private fun savePhoneAuthOtp(phoneLabel: String) {
        // The write runs in its own IO coroutine, apart from the state update.
        launchIO {
            params.dataStore.dataStoreUser().phoneAuthOtp().set(phoneLabel)
        }
    }
}
