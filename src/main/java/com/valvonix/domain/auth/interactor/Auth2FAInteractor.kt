/*
 * Wraps two-factor (TOTP) operations for the auth flow. Enabling and disabling send PUT requests
 * through the shared HTTP interactor, and secret generation goes to a remote repository. The
 * status query reads the TOTP status from the response and copies it into two places: the user
 * session store and TwoFaInteractor. Each instance builds its own collaborators and holds no state
 * of its own between calls.
 */
package com.valvonix.domain.auth.interactor

import com.valvonix.core.data.model.TwoFactor
import com.valvonix.domain.auth.model.GenerateSecretData
import com.valvonix.domain.auth.repository.Secret2faUrlRemoteRepository
import com.valvonix.domain.auth.repository.model.request.DisableTotpReq
import com.valvonix.domain.auth.repository.model.request.EnableTotpReq
import com.valvonix.domain.auth.repository.model.response.Status2FAAttributeName
import com.valvonix.domain.auth.repository.model.response.Status2FAResp
import com.valvonix.domain.auth.repository.model.response.Status2FAValue
import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.http.data.request_models.Auth2FARequestModels
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.domain.two_fa.interactor.TwoFaInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import retrofit2.HttpException
import retrofit2.Response

class Auth2FAInteractor {

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val twoFaInteractor = TwoFaInteractor()
    private val httpServiceInteractor = HttpServiceInteractor()
    private val secret2faUrlRemoteRepository = Secret2faUrlRemoteRepository()

    /**
     * Returns the Flow from putRequest unchanged, so the caller decides when and how it is
     * collected.
     */
    suspend fun disable2FA(totpDisableReq: DisableTotpReq): Flow<Unit> =
        httpServiceInteractor.putRequest(Auth2FARequestModels.Disable2FA(totpDisableReq))

    suspend fun enable2FA(totpReq: EnableTotpReq): Flow<Unit> =
        httpServiceInteractor.putRequest(Auth2FARequestModels.Enable2FA(totpReq))

    /**
     * Passes both arguments straight to the repository, and failures come back inside the Result
     * rather than being mapped here.
     */
    suspend fun generateTotpSecret(
        credentialsUrl: String,
        workflowId: String
    ): Result<GenerateSecretData, GeneralError> {
        return secret2faUrlRemoteRepository.executeSecret2faUrlRequest(credentialsUrl, workflowId)
    }

    suspend fun status2FA(): Status2FAValue? {
        // Only the first emission is used, and the unchecked cast assumes putRequest emits a
        // Response for the Status2FA request.
        val response: Response<Status2FAResp> = httpServiceInteractor.putRequest<Any?>(Auth2FARequestModels.Status2FA).first() as Response<Status2FAResp>
        val code = response.code()

        // Only exactly 200 counts as success; any other code, including other 2xx codes, is thrown
        // as HttpException.
        if (code == 200) {
            val resp = response.body()
            // Status is null if the body, data, attributes or the TOTP entry is missing.
            val status = resp?.data?.attributes?.get(Status2FAAttributeName.TOTP)?.status
            // For example, ENABLED stores TwoFactor.TOTP.value, while any other status or null
            // stores an empty string.
            val tfaValue = if (status == Status2FAValue.ENABLED) TwoFactor.TOTP.value else ""
            userDataStoreInteractor.changeUserSessionTwoFactor(tfaValue)
            // Receives the raw status, which may be null, unlike the session store, which gets the
            // mapped string.
            twoFaInteractor.setStatus2Fa(status)

            return status
        } else {
            throw HttpException(response)
        }
    }
}
