/*
 * Turns requests from RecaptchaInteractor into reCAPTCHA tokens. Each shared flow that the
 * interactor emits gets one fetch attempt. The outcome, Success or Error, is emitted back into
 * that same flow.
 */
package com.valvonix.auth.presentation

import android.app.Application
import com.valvonix.auth.domain.entity.ReCaptchaResult
import com.valvonix.auth.domain.interactor.RecaptchaInteractor
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class RecaptchaService(private val application: Application, private val siteKey: String) {

    private val recaptchaInteractor = RecaptchaInteractor()

    init {
        // Collection begins at construction and runs on the IO dispatcher, outside any caller's
        // scope.
        GlobalScope.launch(Dispatchers.IO) {
            recaptchaInteractor.get().collect {
                requestV3Token(recaptchaResult = it)
            }
        }
    }

    private suspend fun requestV3Token(recaptchaResult: MutableSharedFlow<ReCaptchaResult>) {

        val reCaptchaResult = try {
            val recaptchaClient = Recaptcha.fetchClient(application, siteKey)
            val token = recaptchaClient.execute(RecaptchaAction.custom("token"))
            // A failed execute becomes an Error carrying its exception, and an empty token is also
            // an Error.
            token.exceptionOrNull().let {
                if (it == null) {
                    val token = token.getOrThrow()
                    if (token.isNotEmpty()) {
                        ReCaptchaResult.Success(reCaptchaToken = token)
                    } else {
                        ReCaptchaResult.Error(message = "Пустой токен от Recaptcha")
                    }

                } else {
                    ReCaptchaResult.Error(message = "Ошибка при получении Recaptcha", error = it)
                }
            }
        } catch (error: Throwable) {
            // Catches failures thrown by fetchClient or execute themselves, so the caller still
            // receives an Error.
            ReCaptchaResult.Error(message = "Ошибка инициализации Recaptcha", error)

        }

        // This runs after every branch, so each request gets one result.
        recaptchaResult.emit(value = reCaptchaResult)
    }
}
