/*
 * Wraps the verification network calls so that each runs inside the inherited execute block, which
 * is given the onState callback: AWS connection info, document confirmation and listing, phone
 * creation, confirmation and code sending, and email update and confirmation. Each method asks the
 * repository for a Retrofit Response and compares its status code with the success code that
 * endpoint expects. It then calls onSuccess, with the body where there is one, or takes an error
 * path. Error bodies are parsed with Gson and passed to onError, with the status where the
 * signature takes one; the AWS and document-list calls instead report a State.Error.
 */
package com.valvonix.data.interactor

import com.valvonix.data.mapper.VerificationErrorMapper
import com.valvonix.data.model.DataConnectToAws
import com.valvonix.data.model.UserDataModelDocumentErr
import com.valvonix.data.model.UserModelDocument
import com.valvonix.data.model.UserModelDocumentArr
import com.valvonix.data.repository.VerificationRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.ApiAuth
import com.valvonix.server.request.DocumentConfirmDataAwsS3
import com.valvonix.server.request.EmailReq
import com.valvonix.server.request.PhoneConfirmReq
import com.valvonix.server.request.PhoneCreateReq
import com.valvonix.server.response.PhoneCreateResp
import com.valvonix.server.response.VerificationErrorResp
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State
import com.google.gson.Gson
import retrofit2.HttpException
import retrofit2.Response

/**
 * errorHandler, apiAuth and both storages go straight to BaseInteractor, which supplies the
 * execute wrapper that every method here uses.
 */
class VerificationInteractor(
    private val repository: VerificationRepository,
    private val mapper: VerificationErrorMapper,
    errorHandler: ErrorHandler,
    apiAuth: ApiAuth,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesStorage: SharedPreferencesStorage
) : BaseInteractor(errorHandler, apiAuth, preferenceStorage, sharedPreferencesStorage) {

    suspend fun getAwsInfoConnect(
        onSuccess: (data: DataConnectToAws?) -> Unit,
        onState: (state: State) -> Unit
    ) {
        execute(onState) {
            val response = repository.getConnectInfoAws()
            // Any 2xx counts as success, so a 204 would pass a null body, which the nullable
            // onSuccess parameter accepts.
            if (response.code() in 200..299) {
                onSuccess(response.body())
            } else {
                // The error body is not read here; every non-2xx status becomes the same
                // UnknownError state.
                onState(State.Error(AppFailure.UnknownError))
            }
        }
    }

    suspend fun documentConfirm(
        local: String,
        data: DocumentConfirmDataAwsS3,
        onSuccess: (UserModelDocument) -> Unit,

        onError: (err: UserDataModelDocumentErr, code: Int) -> Unit,
        onState: (state: State) -> Unit
    ) {

        execute(onState) {
            val response = repository.documentConfirmWithAws(local, data)

            // A 401 is thrown before the success check, so it leaves through the exception path
            // handed to execute instead of reaching onError.
            if(response.code() == 401) {
                throw HttpException(response)
            }
            if (response.code() in 200..299) {
                onSuccess(response.body())
            } else {
                // The whole error body is read into a string and parsed into
                // UserDataModelDocumentErr, then given to onError with the status, for example
                // 422.
                val str = response.errorBody()?.charStream()?.readText()
                val error = Gson().fromJson(str, UserDataModelDocumentErr::class.java)
                onError(error, response.code())
            }


        }


    }


    suspend fun getAllDocumentsOnConfirm(
        userId: String,
        onSuccess: (data: UserModelDocumentArr) -> Unit,

        onState: (state: State) -> Unit
    ) {

        execute(onState) {
            val response = repository.getAllDocumentsOnConfirm(userId)

            if (response.code() in 200..299) {
                onSuccess(response.body())
            } else {
                // Unlike getAwsInfoConnect, a failed listing is reported as ServerError.
                onState(State.Error(AppFailure.ServerError))
            }


        }


    }


    suspend fun phoneConfirm(
        orderId: String,
        data: PhoneConfirmReq,
        onSuccess: () -> Unit,
        onError: (s: String, code: Int) -> Unit,
        onState: (state: State) -> Unit
    ) {
        execute(onState) {
            val response = repository.phoneConfirm(orderId, data)
            // Only 201 counts as success, so a 200 would take the error path and have its error
            // body parsed.
            if (response.code() == 201) {
                onSuccess()
            } else {
                val error = getErrorMessage(response)
                onError(error.errors, response.code())
            }
        }
    }

    suspend fun phoneCreate(
        data: PhoneCreateReq,
        onSuccess: (PhoneCreateResp) -> Unit,
        onError: (String, code: Int) -> Unit,
        onState: (state: State) -> Unit
    ) {
        execute(onState) {
            val response = repository.phoneCreate(data)
            // As in phoneConfirm, only 201 succeeds, and here the parsed body is handed on.
            if (response.code() == 201) {
                onSuccess(response.body())
            } else {
                val error = getErrorMessage(response)
                onError(error.errors, response.code())
            }
        }
    }

    suspend fun phoneSendCode(
        data: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onState: (state: State) -> Unit
    ) {
        execute(onState) {
            val response = repository.phoneSendCode(data)
            // The status code is not passed to onError here, only the parsed errors text.
            if (response.code() == 201) {
                onSuccess()
            } else {
                val error = getErrorMessage(response)
                onError(error.errors)
            }
        }
    }

    suspend fun emailUpdate(
        data: EmailReq,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onState: (state: State) -> Unit
    ) {
        execute(onState) {
            val response = repository.emailUpdate(data)
            if (response.code() == 201) {
                onSuccess()
            } else {
                val error = getErrorMessage(response)
                onError(error.errors)
            }
        }
    }

    suspend fun emailConfirm(
        data: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onState: (state: State) -> Unit
    ) {
        execute(onState) {
            val response = repository.emailConfirm(data)
            // This endpoint succeeds only on a 302 redirect, so any other status, including 200,
            // is treated as an error.
            if (response.code() == 302) {
                onSuccess()
            } else {
                val error = getErrorMessage(response)
                onError(error.errors)
            }
        }
    }


    /**
     * Parses the error body stream directly into VerificationErrorResp, and callers read its
     * errors field. The stream is consumed, so this can run only once per response.
     */
    private fun <T> getErrorMessage(resp: Response<T>): VerificationErrorResp {
        val gson = Gson()
        val errorResp = gson.fromJson<VerificationErrorResp>(resp.errorBody()?.charStream(), VerificationErrorResp::class.java)
        return errorResp
    }


}
