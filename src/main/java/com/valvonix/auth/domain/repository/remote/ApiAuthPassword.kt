/*
 * Declares Retrofit calls to reset or change a password, or to request reset instructions. Each
 * call sends a Request-wrapped body and returns a Flow<Unit>, so callers learn only whether the
 * call completed or failed, not any response data.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.repository.remote.request.ChangePasswordRequestAttr
import com.valvonix.auth.domain.repository.remote.request.ResetPasswordRequestAttr
import com.valvonix.auth.domain.repository.remote.request.SendResetInstructionRequestAttr
import com.valvonix.domain.base.data.network.request.Request
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT

interface ApiAuthPassword {

    /**
     * The reset and change calls use v2 paths while sendResetInstructions uses v3, yet all three
     * carry the same api_url header value.
     */
    @Headers("api_url: api_auth_password")
    @POST("v2/auth/password/reset")
    fun resetPassword(@Body data: Request<ResetPasswordRequestAttr>):Flow<Unit>


    @Headers("api_url: api_auth_password")
    @PUT("v2/auth/password")
    fun changePassword(@Body data: Request<ChangePasswordRequestAttr>):Flow<Unit>

    @Headers("api_url: api_auth_password")
    @POST("v3/auth/password/send_reset_instructions")
    fun sendResetInstructions(@Body request: Request<SendResetInstructionRequestAttr>): Flow<Unit>
}
