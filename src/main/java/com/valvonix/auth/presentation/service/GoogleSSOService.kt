/*
 * Answers Google sign-in requests. On construction it starts a coroutine on a Default-dispatcher
 * scope that collects the interactor's googleSSORequests flow. For each request it asks Credential
 * Manager for a Google ID credential with a fresh nonce, then emits success or failure back
 * through the request value itself. Because collectLatest is used, a new request cancels one still
 * in progress. stop cancels the scope, and no later requests are answered.
 */
package com.valvonix.auth.presentation.service

import android.content.Context
import android.util.Base64
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import com.valvonix.auth.domain.interactor.CreateAccountInteractor
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class GoogleSSOService(internal val context: Context) {
    private val createAccountInteractor = CreateAccountInteractor()

    private val scope = CoroutineScope(Dispatchers.Default)

    internal fun generateNonce(): String {
        val secureRandom = SecureRandom()
        val bytes = ByteArray(32)
        secureRandom.nextBytes(bytes)
        // The 32 random bytes encode to 44 URL-safe characters, ending in one '=' pad because
        // padding is not turned off, and NO_WRAP keeps them on one line.
        val encodedNonce = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_WRAP)
        return encodedNonce
    }

    fun stop() {
        scope.cancel()
    }

    init {
        scope.launch {
            createAccountInteractor.googleSSORequests.collectLatest {
                val credentialManager = CredentialManager.create(context)

                // Offers every Google account on the device, not only ones already authorized, and
                // the user must always pick one.
                val googleIdOption = GetGoogleIdOption.Builder()
                    .setFilterByAuthorizedAccounts(false)
                    .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                    .setNonce(generateNonce())
                    .setAutoSelectEnabled(false)
                    .build()

                val request: GetCredentialRequest = GetCredentialRequest.Builder()
                    .addCredentialOption(googleIdOption)
                    .build()

                try {
                    val result = credentialManager.getCredential(
                        context = context,
                        request = request
                    )

                    it.emit(Result.success(result))
                } catch (e: Exception) {
                    it.emit(Result.failure(e))
                }
            }
        }
    }
}
