/*
 * Starts a phone-verification or TOTP-creation MFA workflow with an HTTP PUT, then runs the MFA
 * URL from the response through the remote repository. getMfaData begins a workflow; executeMfaUrl
 * and executeMfaUrlWithCode run a known MFA URL again, the second also sending a user code.
 * handleMfaState turns the resulting MfaData into one of four caller-supplied branches. When a
 * TOTP workflow has no MFA step, a navigation target is handed to the coordinator and Empty is
 * returned instead of data.
 */
package com.valvonix.feature.mfa.domain.interactor

import androidx.navigation.NavOptions

import com.valvonix.domain.auth.repository.model.request.MfaRequest
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.http.data.request_models.MfaRequestModels
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.domain.mfa.entity.CreateTotpMfaBeginData
import com.valvonix.domain.mfa.entity.MfaData
import com.valvonix.domain.mfa.entity.PhoneVerificationMfaBeginData
import com.valvonix.domain.mfa.entity.MfaError
import com.valvonix.domain.mfa.entity.MfaWorkflowStatus
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.mfa.domain.repository.remote.MfaUrlRemoteRepository

import java.util.Date

import kotlinx.coroutines.flow.first

class MfaInteractor {

    /**
     * Each MfaInteractor constructs its own collaborators here rather than receiving them.
     */
    private val coordinatorInteractor = CoordinatorInteractor()
    private val httpServiceInteractor = HttpServiceInteractor()
    private val mfaUrlRemoteRepository = MfaUrlRemoteRepository()

    suspend fun executeMfaUrl(
        url: String
    ): Result<MfaData, MfaError> {
        return mfaUrlRemoteRepository.executeMfaRequest(MfaRequest(url = url))
    }

    /**
     * Sends the same request as executeMfaUrl and also passes the code the user entered.
     */
    suspend fun executeMfaUrlWithCode(
        url: String,
        code: String
    ): Result<MfaData, MfaError> {
        return mfaUrlRemoteRepository.executeMfaRequest(
            req = MfaRequest(url = url),
            code = code
        )
    }

    suspend fun getMfaData(
        workflowType: MfaWorkflowType
    ): Result<MfaData, MfaError> {
        when (workflowType) {
            MfaWorkflowType.VERIFY_PHONE -> {
                // Only the first value emitted by the PUT flow is used. An error is rewrapped as
                // InitWorkflowError carrying only its message, and a success goes straight on to
                // the verification URL.
                return httpServiceInteractor.putRequest<Result<PhoneVerificationMfaBeginData, MfaError>>(
                    request = MfaRequestModels.PhoneVerificationBegin
                ).first().run {
                    when (this) {
                        is Result.Error -> Result.Error(MfaError.InitWorkflowError(message = error.message))
                        Result.Empty -> Result.Empty
                        is Result.Success -> {
                            mfaUrlRemoteRepository.executeMfaRequest(
                                MfaRequest(url = data.verificationUrl)
                            )
                        }
                    }
                }
            }

            MfaWorkflowType.CREATE_TOTP -> {
                return httpServiceInteractor.putRequest<Result<CreateTotpMfaBeginData, MfaError>>(
                    request = MfaRequestModels.TotpBegin
                ).first().run {
                    when (this) {
                        is Result.Error -> Result.Error(error)
                        Result.Empty -> Result.Empty
                        is Result.Success -> {

                            val mfaUrl = data.mfaUrl

                            // Without an MFA step the user is sent to the 2FA setup screen instead
                            if (data.strategy != "mfa" || mfaUrl == null) {
                                // The navigation options pop the back stack up to and including
                                // the MFA screen for this workflow type, so going back from the
                                // 2FA setup screen skips that screen.
                                coordinatorInteractor.setNavigateObject(
                                    ComposeScreen.Enable2FaScreen(
                                        credentialsUrl = data.credentialsUrl,
                                        workFlowId = data.workFlowId,
                                        navOptions = NavOptions.Builder()
                                            .setPopUpTo(ComposeScreen.MfaScreen(workflowType).routeTemplate, true)
                                            .build()
                                    )
                                )
                                // Empty tells the caller there is no MFA data to show, because
                                // navigation has already been requested.
                                return Result.Empty
                            }

                            mfaUrlRemoteRepository.executeMfaRequest(
                                req = MfaRequest(
                                    url = mfaUrl
                                )
                            ).let { result ->
                                when (result) {
                                    is Result.Error -> result
                                    Result.Empty -> result
                                    is Result.Success -> {
                                        // Puts the credentialsUrl from the begin response into the
                                        // returned data in place of the one from the MFA call.
                                        Result.Success(result.data.copy(credentialsUrl = data.credentialsUrl))
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    fun <T : Any?> handleMfaState(
        mfaData: MfaData,
        stubCase: () -> T,
        inputCase: () -> T,
        statusFailedCase: () -> T,
        statusPendingVerificationCase: () -> T
    ): T {
        // The clock is read once, so the cooldown check compares against a single instant.
        val currentTime = Date().time
        return when {
            // The checks run in order: a DEPLETED workflow fails even if an OTP was sent or
            // sendings remain.
            mfaData.pipeline.workFlow.status == MfaWorkflowStatus.DEPLETED -> {
                statusFailedCase()
            }

            !mfaData.pipeline.workFlow.options.isOtpSent -> {
                stubCase()
            }

            // A null cooldown falls back to currentTime, which makes the check true, so no
            // cooldown counts as expired. Example: a cooldown ending 30 s from now goes to pending
            // verification, while one that ended 5 s ago goes to input if remainingSendings is 2
            // and to failed if it is 0.
            currentTime >= (mfaData.pipeline.workFlow.options.sendingCooldownUntil?.time
                ?: currentTime) -> {
                if (mfaData.pipeline.workFlow.options.remainingSendings > 0) {
                    inputCase()
                } else {
                    statusFailedCase()
                }
            }

            else -> {
                statusPendingVerificationCase()
            }
        }
    }

}
