/*
 * Wraps the auth repository calls for sign-in, account listing and password reset, and reports
 * results through caller callbacks. Each method runs its work inside the inherited execute. The
 * caller's onState first sees Loading, then Loaded, or an Error built by the error handler if the
 * repository throws. Success callbacks fire before Loaded.
 */
package com.valvonix.data.interactor

import com.valvonix.data.mapper.AccountInfoMapper
import com.valvonix.data.model.AccountInfoModel
import com.valvonix.data.repository.AuthRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.ApiAuth
import com.valvonix.server.request.AuthReq
import com.valvonix.server.request.PasswordReq
import com.valvonix.server.response.TokenResp
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber

class AuthInteractor(
    private val authRepository: AuthRepository,
    private val accountInfoMapper: AccountInfoMapper,
    apiAuth: ApiAuth,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesStorage: SharedPreferencesStorage,
    errorHandler: ErrorHandler
) : BaseInteractor(errorHandler, apiAuth, preferenceStorage, sharedPreferencesStorage) {

    suspend fun auth(
        authReq: AuthReq,
        reCaptchaToken: String,
        onSuccess: (TokenResp) -> Unit,
        onError: (Int) -> Unit,
        onState: (State) -> Unit
    ) {

        execute(onState) {
            // An empty reCaptchaToken selects the overload without a captcha token; any other
            // value is passed along.
            val response = if (reCaptchaToken.isEmpty()) {
                authRepository.auth(authReq)
            } else {
                authRepository.auth(authReq, reCaptchaToken)
            }
            val body = response.body()
            // A missing body is reported by HTTP code instead of being thrown. For example, a 401
            // with no body calls onError(401), and execute then still emits State.Loaded.
            if (body != null) {
                onSuccess.invoke(body)
            } else {
                Timber.e(
                    AuthInteractor::class.simpleName,
                    "${response.code()} : ${response.errorBody()}"
                )
                onError.invoke(response.code())
            }
        }
    }

    suspend fun getAccounts(
        onSuccess: (List<AccountInfoModel>) -> Unit,
        onState: (State) -> Unit
    ) {
        execute(onState) {
            val accounts: MutableList<AccountInfoModel> = mutableListOf()
            val list = authRepository.getAccounts().data
            // Items are mapped in order; an empty data list gives an empty list to onSuccess.
            list.forEach {
                accounts.add(accountInfoMapper.toModel(it))
            }
            onSuccess.invoke(accounts)
        }
    }

    suspend fun resetPass(
        request: PasswordReq,
        onSuccess: (Response<ResponseBody>) -> Unit,
        onState: (State) -> Unit
    ) {
        execute(onState) {
            // The raw Response reaches onSuccess whatever its status code, so the caller reads
            // success or failure from it.
            onSuccess.invoke(authRepository.resetPass(request))
        }
    }
}
