/*
 * Turns raw two-factor responses from IAuth2FARepository into plain results, throwing retrofit2
 * HttpException for any status it does not expect. Secret generation and status queries yield
 * parsed bodies. Enable and disable instead map status codes to an Int. No state is kept, so the
 * methods can be called in any order.
 */
package com.valvonix.feature.tabmore.ca.domain.interactor

import com.valvonix.api.data.server.auth2FA.request.DisableTotpReq
import com.valvonix.api.data.server.auth2FA.request.EnableTotpReq
import com.valvonix.api.data.server.auth2FA.response.GenerateTotpSecretResp
import com.valvonix.api.data.server.auth2FA.response.Status2FAAttributeName
import com.valvonix.api.data.server.auth2FA.response.Status2FAValue
import com.valvonix.feature.tabmore.ca.domain.repositoryContract.IAuth2FARepository

import retrofit2.HttpException

class Auth2FAInteractor(
    private val auth2FARepository: IAuth2FARepository
) {
    suspend fun generateTotpSecret(): GenerateTotpSecretResp {
        val response = auth2FARepository.generateTotpSecret()
        // A 200 with a null body is thrown as an HttpException, the same as any other code.
        if (response.code() == 200 && response.body() != null) {
            return response.body()!!
        } else {
            throw HttpException(response)
        }
    }
    // Returns 0 on success, 1 when the server rejects the request with 422
    suspend fun enable2FA(totpReq: EnableTotpReq): Int {
        val response = auth2FARepository.enable2FA(totpReq)
        return when(response.code()){
            // Enable expects 201, while disable expects 200; for example, a 200 returned here
            // throws.
            201 -> 0
            422 -> 1
            else -> throw HttpException(response)
        }
    }
    // Returns 0 on success, 1 when the server rejects the request with 422
    suspend fun disable2FA(totpDisableReq: DisableTotpReq): Int {
        val response = auth2FARepository.disable2FA(totpDisableReq)
        return when(response.code()){
            200 -> 0
            422 -> 1
            else -> throw HttpException(response)
        }
    }
    suspend fun status2FA(): Status2FAValue {
        val response = auth2FARepository.status2FA()
        if (response.code() == 200 ) {
            val data = response.body()
            // The body, data and attributes may each be null. A missing TOTP entry or status makes
            // the !! below throw NullPointerException, not HttpException.
            val _tempValue = data?.data?.attributes
            val _status = _tempValue?.get(Status2FAAttributeName.TOTP)?.status
            return _status!!
        } else {
            throw HttpException(response)
        }
    }


}
