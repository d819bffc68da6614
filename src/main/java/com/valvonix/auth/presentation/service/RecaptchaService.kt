/*
 * Answers reCAPTCHA token requests. On construction it launches a GlobalScope coroutine on the IO
 * dispatcher that collects the interactor's request flow. Each element is a MutableSharedFlow that
 * receives exactly one ReCaptchaResult. Because collect is used rather than collectLatest,
 * requests are served one at a time, in order.
 */
package com.valvonix.auth.presentation.service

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
        GlobalScope.launch(Dispatchers.IO) {
            recaptchaInteractor.get().collect {
                requestV3Token(it)
            }
        }
    }

    /**
     * Every path, including a thrown Throwable from fetchClient or execute, yields one result that
     * is emitted at the end.
     */
    private suspend fun requestV3Token(recaptchaResult: MutableSharedFlow<ReCaptchaResult>) {
        val result = try {
            val recaptchaClient = Recaptcha.fetchClient(application, siteKey)

            val customAction = RecaptchaAction.custom("token")

            val tokenResult = recaptchaClient.execute(customAction)
            val exception = tokenResult.exceptionOrNull()

            if (exception != null) {
                ReCaptchaResult.Error(
                    "Ошибка при получении Recaptcha", exception
                )
            } else {
                // This cannot throw here, since the exception was just checked to be null.
                val token = tokenResult.getOrThrow()

                // An empty token is reported as an error, not as a success.
                if (token.isNotEmpty()) {
                    ReCaptchaResult.Success(token)
                } else {
                    ReCaptchaResult.Error("Пустой токен от Recaptcha")
                }
            }
        } catch (e: Throwable) {
            ReCaptchaResult.Error("Ошибка инициализации Recaptcha", e)
        }

        recaptchaResult.emit(result)
    }
}
