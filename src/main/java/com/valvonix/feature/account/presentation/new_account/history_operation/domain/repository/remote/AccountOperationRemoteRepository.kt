/*
 * Wraps the ApiAccount calls for operation history. A cancellation response is turned into a
 * Result, and any failure is reduced to one message string. The operation listing is returned as
 * the API's Flow without changes. The API is resolved through Koin on first use.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation.domain.repository.remote

import com.valvonix.core.network.response.ErrorResp
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.account.data.network.ApiAccount
import com.valvonix.domain.account.data.network.response.AccountOperationResponse
import com.valvonix.domain.base.domain.model.ErrorBase
import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountOperationRemoteRepository : KoinComponent {
    private val apiAccount: ApiAccount by inject()

    suspend fun cancelHistoryOperation(uuid: String): Result<Unit, ErrorBase> {
        return try {
            val response = apiAccount.cancelHistoryOperation(uuid)
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // The error body may be null. orEmpty turns that into an empty string so the
                // parsing and fallbacks below still run.
                val raw = response.errorBody()?.string().orEmpty()
                // A body that is not valid JSON gives null instead of throwing, so the raw text
                // can still be used as the message.
                val body = runCatching {
                    JsonUtils.fromJson(raw, ErrorResp::class.java)
                }.getOrNull()
                // Message priority is the errors field, then errorDescription, then the raw body,
                // then a text built from the HTTP code, and blank values are skipped. For example,
                // a 500 response with an empty body ends with the code-based text.
                val message = body?.errors?.takeIf { it.isNotBlank() }
                    ?: body?.errorDescription?.takeIf { it.isNotBlank() }
                    ?: raw.takeIf { it.isNotBlank() }
                    ?: "Ошибка ${response.code()}"
                Result.Error(GeneralError.General(message))
            }
        } catch (ex: Throwable) {
            // Any throwable from the call becomes an error Result, including failures in the
            // network call. The message is taken first from message, then from localizedMessage,
            // then from a fixed text.
            Result.Error(GeneralError.General(ex.message ?: ex.localizedMessage ?: "Unknown error"))
        }
    }

    fun getAccountOperations(
        startDate: String,
        number: Int,
        size: Int,
        accountType: String,
        accountUuid: String
    ): Flow<AccountOperationResponse> {
        // Arguments are passed by position, so their order must match the ApiAccount parameter
        // order.
        return apiAccount.getAccountOperations(
            startDate,
            number,
            size,
            accountType,
            accountUuid
        )
    }

}
