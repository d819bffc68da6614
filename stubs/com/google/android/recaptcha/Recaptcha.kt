// Stands in for the reCAPTCHA Enterprise client (com.google.android.recaptcha, not served). It
// gives no verdict: it hands out a token that the backend scores, as the real client does. The
// system property "stub.recaptcha.token" sets the token a test wants the backend to see.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun fetchClient(application: Application, siteKey: String): RecaptchaClient {
        require(siteKey.isNotBlank()) { "reCAPTCHA site key is empty" }
        return RecaptchaClient(siteKey)
    }
}

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String> =
        runCatching {
            System.getProperty("stub.recaptcha.token")
                ?: "$siteKey.${action.action}.${UUID.randomUUID()}"
        }
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
