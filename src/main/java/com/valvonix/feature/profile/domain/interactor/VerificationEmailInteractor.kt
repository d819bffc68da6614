/*
 * Handles email verification for the profile feature: it turns the observed profile into an Email
 * value with a derived verify state, picks which verification screen to open, requests a
 * confirmation email and confirms a received code. Remote calls go through a repository whose
 * flows are collected inline. Their catch and collect blocks write into a local result that starts
 * as Result.Empty and is returned once the flow ends. A successful code confirmation refreshes
 * profile data through the verification interactor before it reports success. Backend errors are
 * mapped from ErrorList entries, falling back to Unknown when the throwable carries none.
 */
package com.valvonix.feature.profile.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.domain.model.GeneralError
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.feature.profile.domain.entity.Email
import com.valvonix.feature.profile.domain.entity.EmailConfirmCodeError
import com.valvonix.feature.profile.domain.entity.EmailVerifyState
import com.valvonix.feature.profile.domain.repository.remote.VerificationEmailRemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class VerificationEmailInteractor : KoinComponent {

    /**
     * ProfileInteractor is resolved through Koin, while the other collaborators are constructed
     * directly here.
     */
    private val profileInteractor by inject<ProfileInteractor>()

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val verificationInteractor = VerificationInteractor()
    private val verificationEmailRemoteRepository = VerificationEmailRemoteRepository()

    /**
     * Derives the state from which of the two addresses is present; for example, an identity email
     * with no order email gives IDENTITY, and neither gives NONE.
     */
    private fun getEmailVerifyState(userModel: UserModel?): EmailVerifyState {
        val emailIdentity = userModel?.data?.attributes?.emailIdentity?.email
        val emailOrder = userModel?.data?.attributes?.emailOrder?.email

        return when {
            emailIdentity != null && emailOrder != null -> EmailVerifyState.IDENTITY_AND_ORDER
            emailIdentity != null && emailOrder == null -> EmailVerifyState.IDENTITY
            emailIdentity == null && emailOrder != null -> EmailVerifyState.ORDER
            else -> EmailVerifyState.NONE
        }
    }

    /**
     * Returns Result.Empty if the flow completes without emitting or failing, since neither block
     * then assigns result.
     */
    internal suspend fun confirmCode(code: String): Result<Unit, EmailConfirmCodeError> {
        var result: Result<Unit, EmailConfirmCodeError> = Result.Empty
        verificationEmailRemoteRepository
            .sendConfirmCode(code)
            .catch { error ->
                Timber.e(error)
                AnalyticsInteractor.sendEvent(
                    AnalyticsEvent.ERROR,
                    params = arrayMapOf<String, Any?>(
                        AnalyticsFields.NAME.value to "Wrong OTP Code",
                        AnalyticsFields.WRONG_CODE.value to code
                    )
                )
                // Codes are checked in priority order: InvalidCode first, then OrderNotExist, then
                // the first error of any kind; a throwable that is not an ErrorList, or has no
                // errors, ends as Unknown.
                val otpError = (error as? ErrorList)?.errors?.firstOrNull { it.code == "InvalidCode" }
                if (otpError != null) {
                    result = Result.Error(EmailConfirmCodeError.InvalidCode(otpError.detail))
                    return@catch
                }

                val orderError = (error as? ErrorList)?.errors?.firstOrNull { it.code == "OrderNotExist" }
                if (orderError != null) {
                    result = Result.Error(EmailConfirmCodeError.OrderNotExist(orderError.detail))
                    return@catch
                }

                val otherError = (error as? ErrorList)?.errors?.firstOrNull()
                result = Result.Error(
                    if (otherError != null) EmailConfirmCodeError.Other(otherError.detail)
                    else EmailConfirmCodeError.Unknown(error)
                )
            }
            .collect {
                // The profile refresh runs before success is recorded, and catch only covers
                // upstream failures, so an exception here propagates out of this method rather
                // than becoming a Result.
                verificationInteractor.updateProfileData()
                result = Result.Success(Unit)
            }
        return result
    }

    fun getData(): Flow<Email> = profileInteractor.profileFlow
        .map { user ->
            val emailIdentity = user?.data?.attributes?.emailIdentity?.email ?: ""
            val emailOrder = user?.data?.attributes?.emailOrder?.email ?: ""
            val emailOrderUid = user?.data?.attributes?.emailOrder?.uid ?: ""
            val verifyState = getEmailVerifyState(user)
            Email(emailIdentity, emailOrder, emailOrderUid, verifyState)
        }

    suspend fun getEmailVerificationScreen(): INavigateObjectScreen {
        // Only the first emitted profile is read; ORDER opens the confirm screen, and every other
        // state, including null from a flow that ends without emitting, opens the verify screen.
        val emailVerifyState = getData().firstOrNull()?.emailVerifyState
        return if (emailVerifyState == EmailVerifyState.ORDER) ComposeScreen.EmailConfirmScreen() else ComposeScreen.EmailVerifyScreen
    }

    suspend fun sendEmailConfirmation(email: String): Result<Unit, GeneralError> {
        var result: Result<Unit, GeneralError> = Result.Empty
        // Nothing is sent when no uid is stored or the email is empty; the method then returns
        // Result.Empty.
        userDataStoreInteractor.uid?.let { uid ->
            email.takeIf { it.isNotEmpty() }?.let { updEmail ->
                verificationEmailRemoteRepository
                    .updateEmail(uid, updEmail)
                    .catch { error ->
                        Timber.e(error)
                        val otherError = (error as? ErrorList)?.errors?.firstOrNull()
                        result = Result.Error(
                            if (otherError != null) GeneralError.General(otherError.detail)
                            else GeneralError.Unknown(error)
                        )
                    }
                    .collect {
                        result = Result.Success(Unit)
                    }
            }
        }
        return result
    }
}
