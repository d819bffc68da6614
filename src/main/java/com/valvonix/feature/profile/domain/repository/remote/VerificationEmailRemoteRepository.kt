/*
 * Builds typed request envelopes for the injected email-verification API and exposes each call as
 * a Flow of Unit. Each method wraps its arguments in a Request around RequestData with a fixed
 * type string, then drops whatever the API emits.
 */
package com.valvonix.feature.profile.domain.repository.remote

import com.valvonix.domain.base.data.network.request.Request
import com.valvonix.domain.base.data.network.request.RequestData
import com.valvonix.feature.profile.domain.repository.remote.request.EmailConfirmCodeRequestAttribute
import com.valvonix.feature.profile.domain.repository.remote.request.UpdateEmailOrderRequestAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerificationEmailRemoteRepository : KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a missing ApiVerificationEmail binding fails at
     * the first call, not at construction.
     */
    private val api: ApiVerificationEmail by inject()

    /**
     * Sends the code under type "email_orders"; mapping each emission to Unit leaves callers only
     * completion or an error.
     */
    fun sendConfirmCode(
        code: String
    ): Flow<Unit> =
        api.sendConfirmCode(
            Request(
                RequestData(
                    type = "email_orders",
                    EmailConfirmCodeRequestAttribute(
                        code = code
                    )
                )
            )
        ).map { }


    /**
     * Sends the user id and new address under type "update_email_order" through
     * sendEmailConfirmation, again reducing each emission to Unit.
     */
    fun updateEmail(
        userUid: String,
        email: String
    ): Flow<Unit> =
        api.sendEmailConfirmation(
            Request(
                RequestData(
                    type = "update_email_order",
                    UpdateEmailOrderRequestAttribute(
                        userUid = userUid,
                        email = email
                    )
                )
            )
        ).map { }


}
