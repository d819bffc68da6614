/*
 * Runs the three password flows (change, reset by token, send reset instructions) against a remote
 * repository and turns each outcome into a Result. Each method collects a repository Flow and
 * keeps the outcome in a local nullable variable. Any emission sets success. An upstream exception
 * is caught, logged, and mapped to a typed error from the ErrorList entries. If the flow finishes
 * with neither an emission nor an error, the method returns Result.Empty.
 */
package com.valvonix.auth.domain.interactor

import com.valvonix.auth.domain.entity.ChangePasswordError
import com.valvonix.auth.domain.entity.ResetInstructionsError
import com.valvonix.auth.domain.entity.ResetPasswordError
import com.valvonix.auth.domain.repository.remote.AuthPasswordRemoteRepository
import com.valvonix.auth.domain.repository.remote.request.ChangePasswordRequestAttr
import com.valvonix.auth.domain.repository.remote.request.ResetPasswordRequestAttr
import com.valvonix.auth.domain.repository.remote.request.SendResetInstructionRequestAttr
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.domain.model.Result
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class ChangePasswordInteractor {
    /**
     * The repository is constructed here rather than passed in, so every interactor instance
     * builds its own and the three methods share it.
     */
    private val remoteRepository: AuthPasswordRemoteRepository = AuthPasswordRemoteRepository()

    /**
     * Sends the current, new and confirmation passwords as one request and maps the response into
     * a ChangePasswordError, or into Unit on success.
     */
    suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Result<Unit, ChangePasswordError> {
        // Stays null when the flow completes without emitting or throwing, which the return turns
        // into Result.Empty.
        var result: Result<Unit, ChangePasswordError>? = null
        remoteRepository.changePasswordFlow(
            attributes = ChangePasswordRequestAttr(
                currentPassword,
                newPassword,
                confirmPassword
            )
        )
            .catch {
                // The error is logged before mapping, so it is logged whichever branch wins.
                Timber.e(it)
                // Any throwable that is not an ErrorList gives null here, skips every branch below
                // and ends as Unknown carrying the throwable itself.
                val errorList = (it as? ErrorList)?.errors
                // Field errors on the password or confirmation pointer are checked before any
                // error code, so they take priority even when a code such as WeakPassword appears
                // earlier in the list.
                result = if ((errorList?.mapNotNull { it.source?.pointer }
                        ?: listOf()).any { it in listOf("/data/attributes/password_confirmation", "/data/attributes/password") }
                ) {
                    errorList?.firstOrNull { it.source?.pointer in listOf("/data/attributes/password_confirmation", "/data/attributes/password") }
                        ?.let { Result.Error(ChangePasswordError.IncorrectPasswordOrConfirmPassword(it.detail)) }
                } else {
                    // Codes are tried in a fixed order: IncorrectCurrentPassword, WeakPassword,
                    // PasswordContainsWhitespaces, SamePassword. For errors [SamePassword,
                    // WeakPassword] the result is WeakPassword, with the detail of the first entry
                    // that has that code.
                    if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "IncorrectCurrentPassword" }) {
                        errorList?.firstOrNull { it.code == "IncorrectCurrentPassword" }
                            ?.let { Result.Error(ChangePasswordError.IncorrectCurrentPassword(it.detail)) }
                    } else if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "WeakPassword" }) {
                        errorList?.firstOrNull { it.code == "WeakPassword" }
                            ?.let { Result.Error(ChangePasswordError.WeakPassword(it.detail)) }
                    } else if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "PasswordContainsWhitespaces" }) {
                        errorList?.firstOrNull { it.code == "PasswordContainsWhitespaces" }
                            ?.let { Result.Error(ChangePasswordError.PasswordContainsWhitespaces(it.detail)) }
                    } else if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "SamePassword" }) {
                        errorList?.firstOrNull { it.code == "SamePassword" }
                            ?.let { Result.Error(ChangePasswordError.SamePassword(it.detail)) }
                    } else {
                        // When no known pointer or code matches, the first entry's detail becomes
                        // Other. An ErrorList with an empty errors list gives Unknown instead.
                        errorList?.firstOrNull()?.let { Result.Error(ChangePasswordError.Other(it.detail)) }
                            ?: Result.Error(ChangePasswordError.Unknown(it))
                    }
                }

            }
            .collect {
                // The emitted value is ignored, and a later emission simply rewrites the same
                // Success. Flow's catch only handles upstream exceptions, so a failure inside this
                // block is not mapped.
                result = Result.Success(Unit)
            }
        return result ?: Result.Empty
    }

    /**
     * Uses the same mapping as changePassword, except that the InvalidToken code takes the place
     * of IncorrectCurrentPassword and the errors are ResetPasswordError.
     */
    suspend fun resetPassword(
        resetPasswordToken: String,
        newPassword: String,
        confirmPassword: String
    ): Result<Unit, ResetPasswordError> {
        var result: Result<Unit, ResetPasswordError>? = null
        remoteRepository.resetPasswordFlow(
            attributes = ResetPasswordRequestAttr(
                resetPasswordToken, newPassword, confirmPassword
            )
        )
            .catch {
                Timber.e(it)
                val errorList = (it as? ErrorList)?.errors
                result = if ((errorList?.mapNotNull { it.source?.pointer }
                        ?: listOf()).any { it in listOf("/data/attributes/password_confirmation", "/data/attributes/password") }
                ) {
                    errorList?.firstOrNull { it.source?.pointer in listOf("/data/attributes/password_confirmation", "/data/attributes/password") }
                        ?.let { Result.Error(ResetPasswordError.IncorrectPasswordOrConfirmPassword(it.detail)) }
                } else {
                    if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "InvalidToken" }) {
                        errorList?.firstOrNull { it.code == "InvalidToken" }
                            ?.let { Result.Error(ResetPasswordError.InvalidToken(it.detail)) }
                    } else if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "WeakPassword" }) {
                        errorList?.firstOrNull { it.code == "WeakPassword" }
                            ?.let { Result.Error(ResetPasswordError.WeakPassword(it.detail)) }
                    } else if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "PasswordContainsWhitespaces" }) {
                        errorList?.firstOrNull { it.code == "PasswordContainsWhitespaces" }
                            ?.let { Result.Error(ResetPasswordError.PasswordContainsWhitespaces(it.detail)) }
                    } else if ((errorList?.mapNotNull { it.code }
                            ?: listOf()).any { it == "SamePassword" }) {
                        errorList?.firstOrNull { it.code == "SamePassword" }
                            ?.let { Result.Error(ResetPasswordError.SamePassword(it.detail)) }
                    } else {
                        errorList?.firstOrNull()?.let { Result.Error(ResetPasswordError.Other(it.detail)) }
                            ?: Result.Error(ResetPasswordError.Unknown(it))
                    }
                }

            }
            .collect {
                result = Result.Success(Unit)
            }
        return result ?: Result.Empty
    }

    /**
     * Requests reset instructions for an email. Only the email field pointer is distinguished;
     * every other listed error becomes Other or Unknown.
     */
    suspend fun sendResetInstructions(email: String): Result<Unit, ResetInstructionsError> {
        var result: Result<Unit, ResetInstructionsError>? = null
        // Apart from the email, the request carries two fixed string values that the caller cannot
        // change.
        remoteRepository.sendResetInstructionsFlow(
            attributes = SendResetInstructionRequestAttr(
                email = email,
                "android",
                "https://my.portal.example"
            )
        )
            .catch {
                Timber.e(it)
                val errorList = (it as? ErrorList)?.errors
                // This matches by exact equality on a single pointer, unlike the two-pointer list
                // used by the password methods.
                result = if ((errorList?.mapNotNull { it.source?.pointer }
                        ?: listOf()).any { it == "/data/attributes/email" }
                ) {
                    errorList?.firstOrNull { it.source?.pointer == "/data/attributes/email" }
                        ?.let { Result.Error(ResetInstructionsError.IncorrectEmail(it.detail)) }
                } else {
                    // The fallback is the same as in the other methods: the first entry's detail
                    // becomes Other, and if there is no entry the error becomes Unknown wrapping
                    // the throwable.
                    errorList?.firstOrNull()?.let { Result.Error(ResetInstructionsError.Other(it.detail)) }
                        ?: Result.Error(ResetInstructionsError.Unknown(it))
                }

            }
            .collect {
                result = Result.Success(Unit)
            }
        return result ?: Result.Empty
    }
}
