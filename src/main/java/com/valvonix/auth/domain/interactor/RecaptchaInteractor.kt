/*
 * Passes calls straight through to a RecaptchaRepository it creates itself. get returns the
 * repository's v3 token flow, and getRecaptcha suspends for the repository's shared result flow.
 * Neither method adds any handling of its own.
 */
package com.valvonix.auth.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred

import com.valvonix.auth.domain.entity.ReCaptchaResult
import com.valvonix.auth.domain.repository.RecaptchaRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

@StabilityInferred(parameters = 1)
class RecaptchaInteractor {

    private val recaptchaRepository: RecaptchaRepository = RecaptchaRepository()

    fun get(): Flow<MutableSharedFlow<ReCaptchaResult>> = recaptchaRepository.getV3Token()

    suspend fun getRecaptcha(): MutableSharedFlow<ReCaptchaResult> = recaptchaRepository.getRecaptcha()

}
