/*
 * Posts a workflow ID to a caller-supplied URL for TOTP secret data and returns a Result instead
 * of throwing. Gson builds the JSON body, and the Koin-injected OkHttp client sends it on the IO
 * dispatcher. A non-success status becomes an Error. A successful body is parsed and copied field
 * by field into GenerateSecretData.
 */
package com.valvonix.domain.auth.repository

import com.valvonix.core.util.extractErrorFromResponse
import com.valvonix.domain.auth.model.GenerateSecretData
import com.valvonix.domain.auth.repository.model.request.GenerateTotpSecretReq
import com.valvonix.domain.auth.repository.model.response.GenerateTotpSecretResp
import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.google.gson.Gson

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class Secret2faUrlRemoteRepository : KoinComponent {

    /**
     * Resolved lazily from Koin by this qualifier, so a matching named definition must exist
     * before the first request.
     */
    private val okHttpClient: OkHttpClient by inject(named("okHttpClient"))

    suspend fun executeSecret2faUrlRequest(url: String, workflowId: String): Result<GenerateSecretData, GeneralError> { return try {
            val payload = Gson().toJson(GenerateTotpSecretReq(workflowId, 100))
            val requestBody = payload.toRequestBody("application/json; charset=utf-8".toMediaType())

            // A malformed or non-HTTP(S) URL yields null here, and the call ends early with an
            // Error before any network work.
            val httpUrl = url.toHttpUrlOrNull()?.newBuilder()?.build()
                ?: return Result.Error(GeneralError.General("Invalid URL: $url"))

            val request = Request.Builder()
                .url(httpUrl)
                .post(requestBody)
                .build()

            val response = withContext(Dispatchers.IO) {
                okHttpClient.newCall(request).execute()
            }

            // The body is read into a string once, because both error extraction and parsing need
            // it.
            val responseBody = withContext(Dispatchers.IO) { response.body.string() }
            if (!response.isSuccessful) {
                val errorMessage = extractErrorFromResponse(responseBody)
                // Falls back to the status line, for example HTTP 404 Not Found, when no message
                // can be extracted.
                return Result.Error(GeneralError.General(errorMessage ?: "HTTP ${response.code} ${response.message}"))
            }

            val result: GenerateTotpSecretResp = Gson().fromJson(responseBody, GenerateTotpSecretResp::class.java)

            Result.Success(data = mapToGenerateSecretData(result))
        } catch (e: IOException) {
            Result.Error(GeneralError.General(e.message ?: "GenerateSecretData failed"))
        } catch (e: Exception) {
            Result.Error(GeneralError.Unknown(e))
        }
    }

    private fun mapToGenerateSecretData(data: GenerateTotpSecretResp) = GenerateSecretData(
        secret = data.secret,
        signature = data.signature,
        uri = data.uri,
        qr = data.qr,
        generatedAt = data.generatedAt
    )
}
