/*
 * Runs the two multi-factor begin calls and turns each Retrofit response into a Result, so callers
 * receive data or an MfaError instead of an exception. Both methods take the same path. A
 * successful response with a body becomes Success, and a successful response with a null body
 * becomes General with a fixed message. An HTTP error becomes General carrying the best error text
 * available, and any thrown Exception becomes Unknown.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.core.util.extractErrorFromResponse
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.http.data.request_models.MfaRequestModels
import com.valvonix.domain.mfa.entity.CreateTotpMfaBeginData
import com.valvonix.domain.mfa.entity.MfaError
import com.valvonix.domain.mfa.entity.PhoneVerificationMfaBeginData
import com.valvonix.domain.mfa.repository.remote.ApiMfa
import com.valvonix.feature.http.domain.repository.remote.RetrofitConfigurator
import retrofit2.create

internal object MfaRequestExecutor : BaseRequestExecutor<MfaRequestModels> {
    private val api = RetrofitConfigurator.retrofit.create<ApiMfa>()

    private suspend fun phoneVerificationBegin(): Result<PhoneVerificationMfaBeginData, MfaError> {
        return try {
            val response = api.phoneVerificationBegin()

            if (response.isSuccessful) {
                // Phone verification reads the attributes nested under data, so a null body, data
                // or attributes all fall to the error branch.
                val mfaAttrs = response.body()?.data?.attributes

                if (mfaAttrs == null) {
                    Result.Error(MfaError.General("Something went wrong"))
                } else {
                    Result.Success(PhoneVerificationMfaBeginData(mfaAttrs.mfaUrl))
                }
            } else {
                // Error text is chosen in this order: what extractErrorFromResponse finds in the
                // error body, then the HTTP response message, then the fixed fallback. For
                // example, a 400 whose body yields null reports the response message.
                val errorText = extractErrorFromResponse(response.errorBody()?.string())
                val err = errorText ?: response.message() ?: "Something went wrong"

                Result.Error(MfaError.General(err))
            }
        } catch (e: Exception) {
            // Any Exception thrown while calling or reading the response ends here, wrapped in
            // Unknown with the original exception kept.
            Result.Error(MfaError.Unknown(e))
        }
    }

    private suspend fun totpBegin(): Result<CreateTotpMfaBeginData, MfaError> {
        return try {
            val response = api.totpBegin()

            if (response.isSuccessful) {
                // Unlike phoneVerificationBegin, the TOTP fields are read from the top level of
                // the body, and all four are copied into CreateTotpMfaBeginData.
                val mfaAttrs = response.body()

                if (mfaAttrs == null) {
                    Result.Error(MfaError.General("Something went wrong"))
                } else {
                    Result.Success(
                        CreateTotpMfaBeginData(
                            workFlowId = mfaAttrs.workFlowId,
                            strategy = mfaAttrs.strategy,
                            mfaUrl = mfaAttrs.mfaUrl,
                            credentialsUrl = mfaAttrs.credentialsUrl,
                        )
                    )
                }
            } else {
                val errorText = extractErrorFromResponse(response.errorBody()?.string())
                val err = errorText ?: response.message() ?: "Something went wrong"

                Result.Error(MfaError.General(err))
            }
        } catch (e: Exception) {
            Result.Error(MfaError.Unknown(e))
        }
    }

    override suspend fun execute(requestModel: MfaRequestModels): Any? = when (requestModel) {
        is MfaRequestModels.PhoneVerificationBegin -> phoneVerificationBegin()
        is MfaRequestModels.TotpBegin -> totpBegin()
    }
}
