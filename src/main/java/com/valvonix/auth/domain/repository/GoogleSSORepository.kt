/*
 * Hands Google sign-in requests to whatever collects getRequests, then waits for that collector's
 * answer. loginWithGoogle sends a fresh response flow over a shared unbuffered channel and waits
 * for one Result to be emitted into it. A success becomes GoogleCredentialData with the ID token
 * and its nonce. A failure is rethrown to the caller. Until getRequests is collected,
 * loginWithGoogle stays suspended.
 */
package com.valvonix.auth.domain.repository

import android.util.Base64
import androidx.credentials.GetCredentialResponse
import com.valvonix.auth.domain.entity.GoogleCredentialData
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import org.json.JSONObject

class GoogleSSORepository {

    // Reads the "nonce" claim from the payload part of the ID token (JWT).
    private fun parseNonceFromIdToken(idToken: String): String? = try {
        val parts = idToken.split(".")
        // An empty token splits into one part, so it gives null.
        if (parts.size < 2) null
        else {
            val payload = Base64.decode(parts[1], Base64.URL_SAFE)
            val json = JSONObject(String(payload, Charsets.UTF_8))
            json.optString("nonce")
        }
    } catch (e: Exception) {
        // Any decode or JSON failure also gives null, which loginWithGoogle turns into an empty
        // nonce.
        null
    }

    // Queues a one-shot response flow and waits for its first result.
    private suspend fun putRequest(): Flow<Result<GetCredentialResponse>> {
        // replay = 1 keeps a result emitted before take(1) starts collecting.
        val responseFlow = MutableSharedFlow<Result<GetCredentialResponse>>(replay = 1, extraBufferCapacity = 0)
        // Suspends until a getRequests collector receives the flow.
        queue.send(responseFlow)

        return responseFlow.take(1)
    }

    /**
     * Each queued flow goes to only one collector, which answers by emitting into it.
     */
    fun getRequests(): Flow<MutableSharedFlow<Result<GetCredentialResponse>>> {
        return queue.receiveAsFlow()
    }

    suspend fun loginWithGoogle(): Flow<GoogleCredentialData> =
        putRequest()
            .transformLatest { result ->
                if (result.isSuccess) {
                    val googleIdTokenCredential =
                        result.getOrNull()?.credential?.data?.let {
                            GoogleIdTokenCredential.createFrom(it)
                        }
                    // A missing credential or token yields an empty idToken instead of an error.
                    val idToken = googleIdTokenCredential?.idToken ?: ""
                    val nonce = parseNonceFromIdToken(idToken) ?: ""
                    emitAll(flowOf(GoogleCredentialData(idToken = idToken, nonce = nonce)))
                } else {
                    if (result.isFailure) {
                        // Throwing inside the flow surfaces the error when the caller collects.
                        emitAll(flow<GoogleCredentialData> { throw result.exceptionOrNull() ?: Exception("Unknown Google SSO error") })
                    } else {
                        emitAll(emptyFlow())
                    }
                }
            }

    companion object {

        /**
         * Shared by every instance, so all requests reach the same consumer.
         */
        private val queue: Channel<MutableSharedFlow<Result<GetCredentialResponse>>> = Channel()
    }
}
