/*
 * Sends password change, password reset and reset-instruction calls through an injected API. Each
 * method wraps the caller's attributes in a Request whose data type is "password", then maps every
 * response to Unit, so callers learn only of completion or error.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.repository.remote.request.ChangePasswordRequestAttr
import com.valvonix.auth.domain.repository.remote.request.ResetPasswordRequestAttr
import com.valvonix.auth.domain.repository.remote.request.SendResetInstructionRequestAttr
import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.domain.base.data.network.request.RequestData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AuthPasswordRemoteRepository : KoinComponent {

    /**
     * Koin resolves this lazily on first access, which happens when a flow method is called, so
     * the API binding must be registered by then.
     */
    private val api: ApiAuthPassword by inject()

    /**
     * The empty map lambda replaces each emitted response with Unit, while upstream errors still
     * reach the collector.
     */
    fun changePasswordFlow(attributes: ChangePasswordRequestAttr): Flow<Unit> = api.changePassword(
        Request(
            data = RequestData(
                type = "password",
                attributes = attributes
            )
        )
    ).map { }

    fun resetPasswordFlow(attributes: ResetPasswordRequestAttr): Flow<Unit> = api.resetPassword(
        Request(
            data = RequestData(
                type = "password",
                attributes = attributes
            )
        )
    ).map { }

    fun sendResetInstructionsFlow(attributes: SendResetInstructionRequestAttr): Flow<Unit> = api.sendResetInstructions(
        Request(
            data = RequestData(
                type = "password",
                attributes = attributes
            )
        )
    ).map { }
}
