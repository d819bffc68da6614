/*
 * Drives phone verification for the current user: it turns the profile flow into a Phone summary,
 * keeps the shared confirmation-info cache up to date, requests and checks one-time codes and
 * submits a new number. requestCode and confirmCode first take the first Phone from getData to get
 * the order uid. They then collect a remote flow, turning caught errors into Result.Error and
 * emissions into Result.Success. Result.Empty comes back when nothing is emitted or no Phone is
 * available. The two repositories are referenced as objects, so any cache changes made here,
 * including local cooldown and attempt adjustments, are seen by every other user of them.
 */
package com.valvonix.feature.profile.domain.interactor

import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.data.ErrorText
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.feature.profile.domain.entity.Phone
import com.valvonix.feature.profile.domain.entity.PhoneConfirmCodeError
import com.valvonix.feature.profile.domain.entity.PhoneConfirmInfo
import com.valvonix.feature.profile.domain.entity.PhoneCreateError
import com.valvonix.feature.profile.domain.entity.PhoneVerifyState
import com.valvonix.feature.profile.domain.repository.CurrentDeliveryMethodRepository
import com.valvonix.feature.profile.domain.repository.PhoneConfirmInfoRepository
import com.valvonix.feature.profile.domain.repository.remote.VerificationPhoneRemoteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Date

/**
 * Collaborators are created per instance, except ProfileInteractor, which Koin injects lazily on
 * first access.
 */
class VerificationPhoneInteractor : KoinComponent {
    private val profileInteractor: ProfileInteractor by inject()
    private val verificationInteractor = VerificationInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val audit = AuditVerificationInteractor()

    private val verificationPhoneRemoteRepository = VerificationPhoneRemoteRepository()
    /**
     * These hold the object itself rather than a new instance, so their data flows are
     * process-wide.
     */
    private val phoneConfirmInfoRepository = PhoneConfirmInfoRepository
    private val currentDeliveryMethodRepository = CurrentDeliveryMethodRepository

    /**
     * A remote failure empties the cache instead of keeping stale info, and each emission updates
     * both the info and its delivery method together.
     */
    private suspend fun getPhoneConfirmInfoRemote() {
        verificationPhoneRemoteRepository.getPhoneConfirmInfo().catch {
            Timber.e(it.stackTraceToString())
            phoneConfirmInfoRepository.clean()
        }.collect {
            phoneConfirmInfoRepository.setData(it)
            currentDeliveryMethodRepository.setData(it.otpDeliveryMethod)
        }
    }

    /**
     * Checks the two numbers independently: identity "123" with no order gives IDENTITY, and
     * neither present gives NONE.
     */
    private fun getPhoneVerifyState(userModel: UserModel?): PhoneVerifyState {
        val identityNumber = userModel?.data?.attributes?.phoneIdentity?.number
        val orderNumber = userModel?.data?.attributes?.phoneOrder?.number

        return when {
            identityNumber != null && orderNumber != null -> PhoneVerifyState.IDENTITY_AND_ORDER
            identityNumber != null && orderNumber == null -> PhoneVerifyState.IDENTITY
            identityNumber == null && orderNumber != null -> PhoneVerifyState.ORDER
            else -> PhoneVerifyState.NONE
        }
    }

    fun getPhoneConfirmInfoFlow(): Flow<PhoneConfirmInfo?> {
        return phoneConfirmInfoRepository.dataFlow
    }


    /**
     * Missing numbers and uid become empty strings, so Phone always has non-null text while the
     * state still reflects which values were really null.
     */
    fun getData(): Flow<Phone> {
        return profileInteractor.profileFlow.map { userModel ->
            val identityNumber = userModel?.data?.attributes?.phoneIdentity?.number ?: ""
            val orderNumber = userModel?.data?.attributes?.phoneOrder?.number ?: ""
            val codeUid = userModel?.data?.attributes?.phoneOrder?.uid ?: ""
            val state = getPhoneVerifyState(userModel)

            Phone(
                phoneIdentity = identityNumber, phoneOrder = orderNumber, phoneOrderUid = codeUid, phoneVerifyState = state
            )
        }
    }

    /**
     * Passing true clears the cache before the remote call, so observers lose the old info even if
     * the fetch then fails.
     */
    suspend fun updatePhoneConfirmInfo(isClear: Boolean) {
        if (isClear) phoneConfirmInfoRepository.clean()
        getPhoneConfirmInfoRemote()
    }

    /**
     * Only the identity number counts here; a pending order number alone does not make the phone
     * verified.
     */
    fun isPhoneVerify(): Boolean {
        val identityNumber = profileInteractor.profileFlow.value?.data?.attributes?.phoneIdentity?.number
        return identityNumber != null
    }

    internal suspend fun requestCode(): Result<Unit, PhoneConfirmCodeError> {
        // Stays Empty if the remote flow completes without emitting or throwing.
        var result: Result<Unit, PhoneConfirmCodeError> = Result.Empty
        val phone = getData().firstOrNull()
        val phoneUid = phone?.phoneOrderUid

        if (phone != null && phoneUid != null) {
            verificationPhoneRemoteRepository.requestConfirmationCode(orderId = phoneUid)
                .catch { error ->
                    Timber.e(error.stackTraceToString())
                    // Takes the first detail of an ErrorList, the text of an ErrorText, or the
                    // exception message otherwise.
                    val errorDetail = when (error) {
                        is ErrorList -> error.errors?.firstOrNull()?.detail
                        is ErrorText -> error.errors
                        else -> error.message
                    }
                    result = Result.Error(
                        PhoneConfirmCodeError.Other(
                            message = errorDetail ?: "Unknown error", code = "Other"
                        )
                    )
                }.collect {
                    // A fresh code request refreshes the cached cooldown and delivery method from
                    // the server response.
                    phoneConfirmInfoRepository.setData(it)
                    currentDeliveryMethodRepository.setData(it.otpDeliveryMethod)
                    result = Result.Success(Unit)
                }
        }
        return result
    }

    internal suspend fun confirmCode(code: String): Result<Unit, PhoneConfirmCodeError> {
        var result: Result<Unit, PhoneConfirmCodeError> = Result.Empty
        val phone = getData().firstOrNull()
        val phoneUid = phone?.phoneOrderUid

        if (phone != null && phoneUid != null) {
            verificationPhoneRemoteRepository.confirmCode(orderId = phoneUid, code = code).catch { error ->
                Timber.e(error.stackTraceToString())
                // Only ErrorList errors are matched by code; any other exception falls through to
                // Unknown at the end.
                val result3 = error as? ErrorList
                val codeExpired = result3?.errors?.firstOrNull { it.code == "CodeExpired" }
                if (codeExpired != null) {
                    // Zero cooldown and zero attempts let the UI offer an immediate resend but no
                    // further tries of this code.
                    phoneConfirmInfoRepository.dataFlow.value?.let {
                        phoneConfirmInfoRepository.setData(
                            it.copy(
                                codeSendCooldown = 0, expired = true, remainingCodeVerificationAttempts = 0
                            )
                        )
                    }
                    result = Result.Error(
                        PhoneConfirmCodeError.CodeExpired(
                            message = codeExpired.detail,
                            code = codeExpired.code ?: "CodeExpired"
                        )
                    )
                    // Leaves the catch block so the mismatch and generic branches do not overwrite
                    // this result.
                    return@catch
                }

                val codeMismatch = result3?.errors?.firstOrNull { it.code == "CodeMismatch" }
                if (codeMismatch != null) {
                    phoneConfirmInfoRepository.dataFlow.value?.let { phoneConfirmInfo ->
                        val currentTime = Date().time
                        // A missing send time counts as 0, which makes the elapsed time huge and
                        // the cooldown 0.
                        val sentTime = phoneConfirmInfo.codeSentDt?.time ?: 0L
                        val spentSeconds = (currentTime - sentTime) / 1000
                        // Recomputes the cooldown as time left since sending: cooldown 60 and code
                        // sent 25 s ago gives 35, while 70 s ago gives 0.
                        val cooldown = if (spentSeconds <= phoneConfirmInfo.codeSendCooldown) {
                            phoneConfirmInfo.codeSendCooldown - spentSeconds
                        } else {
                            0L
                        }
                        phoneConfirmInfoRepository.setData(
                            phoneConfirmInfo.copy(
                                codeSendCooldown = cooldown.toInt(),
                                remainingCodeVerificationAttempts = phoneConfirmInfo.remainingCodeVerificationAttempts - 1
                            )
                        )
                    }

                    result = Result.Error(
                        PhoneConfirmCodeError.CodeMismatch(
                            message = codeMismatch.detail,
                            code = codeMismatch.code ?: "CodeMismatch"
                        )
                    )
                    return@catch
                }

                // Any other ErrorList uses its first entry and defaults the code to "Other".
                val otherError = result3?.errors?.firstOrNull()?.let {
                    Result.Error(
                        PhoneConfirmCodeError.Other(
                            message = it.detail, code = it.code ?: "Other"
                        )
                    )
                }
                // Unknown wraps the raw exception when the error was not an ErrorList or its list
                // was empty.
                result = otherError ?: Result.Error(PhoneConfirmCodeError.Unknown(error))
            }.collect {
                // After a successful confirmation the profile is reloaded, so getData can emit the
                // updated state.
                verificationInteractor.updateProfileData()
                result = Result.Success(Unit)
            }
        }
        return result
    }

    suspend fun sendNewNumber(phoneNumber: String): Result<String, PhoneCreateError> {
        var result: Result<String, PhoneCreateError> = Result.Empty
        // With no stored uid, an empty string is sent as the user id.
        val uid = userDataStoreInteractor.uid ?: ""

        verificationPhoneRemoteRepository.sendNewPhone(userUid = uid, newPhoneNumber = phoneNumber).catch { error ->
            Timber.e(error.stackTraceToString())
            val result2 = error as? ErrorList
            // Only the first entry's detail is kept for the message.
            val result3 = result2?.errors?.firstOrNull()?.let {
                Result.Error(PhoneCreateError.Other(message = it.detail))
            }
            result = result3 ?: Result.Error(PhoneCreateError.Unknown(error))
        }.collect {
            // The refresh result is ignored; success is reported from the emitted value alone.
            profileInteractor.updateUserData(onSuccess = {})
            result = Result.Success(it)
        }
        return result
    }
}
