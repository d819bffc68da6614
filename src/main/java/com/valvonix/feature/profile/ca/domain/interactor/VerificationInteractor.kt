/*
 * Turns the verification repository's HTTP calls into success and error callbacks. These cover AWS
 * connection info, document confirmation and listing, phone creation, confirmation and code
 * sending, and email update and confirmation. Most methods run their request inside
 * BaseInteractor.execute and pass onState through to it, while getAllDocumentsOnConfirm and
 * emailUpdate call the repository directly, so their exceptions reach the caller unchanged.
 * Success is judged only by status code: any 2xx for the AWS and document calls, exactly 201 for
 * the phone and email-update calls, and 302 for email confirmation. Error bodies are parsed with
 * Gson, either into UserDataModelDocumentErr or through getErrorMessage into
 * VerificationErrorResp.
 */
package com.valvonix.feature.profile.ca.domain.interactor

import com.valvonix.core.network.request.DocumentConfirmDataAwsS3
import com.valvonix.core.unclassifiedcommonmodels.AppFailure
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.GetAllDocumentsOnConfirmException
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.feature.common.ca.data.server.request.ConfirmationMethodCodeType
import com.valvonix.feature.common.ca.data.server.request.EmailReq
import com.valvonix.feature.common.ca.data.server.request.PhoneConfirmReq
import com.valvonix.feature.common.ca.data.server.request.PhoneCreateReq
import com.valvonix.feature.common.ca.data.server.response.PhoneCreateResp
import com.valvonix.feature.common.ca.data.server.response.VerificationErrorResp
import com.valvonix.feature.common.ca.domain.interactor.BaseInteractor
import com.valvonix.feature.common.ca.domain.model.DataConnectToAws
import com.valvonix.feature.common.ca.domain.model.UserDataModelDocumentErr
import com.valvonix.feature.common.ca.domain.model.UserModelDocument
import com.valvonix.feature.common.ca.domain.model.UserModelDocumentArr
import com.valvonix.feature.profile.ca.data.repository.VerificationRepository
import com.google.gson.Gson
import java.net.HttpURLConnection
import retrofit2.HttpException
import retrofit2.Response

class VerificationInteractor(
    private val repository: VerificationRepository,
    errorHandler: ErrorHandler,
) : BaseInteractor(errorHandler) {

    /**
     * Any non-2xx code, such as 404 or 500, is reported through onState as UnknownError, and the
     * body on success may be null, which onSuccess receives as is.
     */
    suspend fun getAwsInfoConnect(
        onSuccess: (DataConnectToAws?) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val response = repository.getConnectInfoAws()
            when (response.code()) {
                in 200..299 -> onSuccess(response.body())
                else -> onState(State.Error(AppFailure.UnknownError))
            }
        }
    )

    suspend fun documentConfirm(
        local: String,
        data: DocumentConfirmDataAwsS3,
        onSuccess: (UserModelDocument?) -> Unit,
        onError: (UserDataModelDocumentErr, Int) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val response = repository.documentConfirmWithAws(local = local, data = data)
            if (response.code() == 401) {
                // A 401 is thrown instead of passed to onError, so it leaves the block and is left
                // to execute's own handling of exceptions rather than treated as a document error.
                throw HttpException(response)
            } else {
                // For the remaining codes, 200 to 299 goes to onSuccess, and any other code, for
                // example 400, has its error body read as text, parsed into
                // UserDataModelDocumentErr and passed to onError together with that code.
                when (response.code()) {
                    in 200..299 -> onSuccess(response.body())
                    else -> onError(
                        Gson().fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            UserDataModelDocumentErr::class.java
                        ),
                        response.code()
                    )
                }
            }
        }
    )

    /**
     * Unlike getAllDocumentsOnConfirm below, a non-2xx answer here is reported through onState as
     * ServerError rather than thrown.
     */
    suspend fun getAllDocumentsOnConfirm_old(
        userId: String,
        onSuccess: (UserModelDocumentArr?) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val response = repository.getAllDocumentsOnConfirm(userId)
            when (response.code()) {
                in 200..299 -> onSuccess(response.body())
                else -> onState(State.Error(AppFailure.ServerError))
            }
        }
    )

    /**
     * Not wrapped in execute and takes no onState, so a non-2xx code throws
     * GetAllDocumentsOnConfirmException, and any repository exception also propagates, leaving the
     * caller to catch both.
     */
    suspend fun getAllDocumentsOnConfirm(
        userId: String,
        onSuccess: (UserModelDocumentArr?) -> Unit,
    ) {
        repository.getAllDocumentsOnConfirm(userId).run {
            when (code()) {
                in 200..299 -> onSuccess(body())
                else -> throw GetAllDocumentsOnConfirmException()
            }
        }
    }

    suspend fun phoneConfirm(
        orderId: String,
        data: PhoneConfirmReq,
        lang: String,
        onSuccess: () -> Unit,
        onError: (String, Int) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val response = repository.phoneConfirm(orderId = orderId, data = data, lang = lang)
            when (response.code()) {
                // Only 201 counts as success, so even 200 or 204 go to onError with the parsed
                // error text and the actual code.
                HttpURLConnection.HTTP_CREATED -> onSuccess()
                else -> onError(getErrorMessage(response).getErrors(), response.code())
            }
        }
    )

    suspend fun phoneCreate(
        data: PhoneCreateReq,
        onSuccess: (PhoneCreateResp?) -> Unit,
        onError: (String, Int) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val response = repository.phoneCreate(data)
            when (response.code()) {
                // The same 201-only rule applies, and the created-phone body, possibly null, is
                // handed to onSuccess.
                HttpURLConnection.HTTP_CREATED -> onSuccess(response.body())
                else -> onError(getErrorMessage(response).getErrors(), response.code())
            }
        }
    )

    suspend fun phoneSendCode(
        data: String,
        typeConfirm: ConfirmationMethodCodeType,
        onSuccess: (PhoneCreateResp?) -> Unit,
        onError: (String) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val response = repository.phoneSendCode(data, typeConfirm)
            when (response.code()) {
                // On failure only the message reaches onError, because this callback takes no
                // status code.
                HttpURLConnection.HTTP_CREATED -> onSuccess(response.body())
                else -> onError(getErrorMessage(response).getErrors())
            }
        }
    )

    suspend fun emailUpdate(
        data: EmailReq,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // Without execute and onState, no state is reported here and exceptions from emailUpdate
        // pass straight to the caller.
        repository.emailUpdate(data).run {
            when (this.code()) {
                HttpURLConnection.HTTP_CREATED -> onSuccess()
                else -> onError(getErrorMessage(this).getErrors())
            }
        }
    }

    suspend fun emailConfirm(
        data: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onState: (State) -> Unit,
    ) = execute(
        onState = onState,
        block = {
            val resp = repository.emailConfirm(data)
            // A successful confirmation is answered with a redirect
            when (resp.code()) {
                // Only 302 succeeds, so a 301, a 200 or any other code goes to onError.
                HttpURLConnection.HTTP_MOVED_TEMP -> onSuccess()
                else -> onError(getErrorMessage(resp).getErrors())
            }
        }
    )

    /**
     * Shared by the phone and email methods to turn the error body into VerificationErrorResp.
     */
    private fun <T> getErrorMessage(resp: Response<T>): VerificationErrorResp {
        return try {
            // The body is read from its char stream, so it is consumed by this call and cannot be
            // read again from the same response.
            Gson().fromJson(resp.errorBody()?.charStream(), VerificationErrorResp::class.java)
        } catch (e: NullPointerException) {
            VerificationErrorResp(null)
        }
    }
}
