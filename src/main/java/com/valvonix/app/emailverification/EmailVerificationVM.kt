/*
 * Loads the current user's profile once, when the view model is created, and turns its email and
 * phone attributes into one or two ProfileUIModel rows published through dataList. When an
 * identity email exists, it fills the first row, which cannot be verified. Otherwise the order
 * email fills that row, which can be verified. An extra order-type row is added only when both
 * emails exist. Separately, sendConfirmToEmail posts an email update for userId, and
 * onVerifyEmailEvent only logs an analytics event.
 */
package com.valvonix.app.emailverification

import androidx.lifecycle.MutableLiveData

import com.valvonix.data.Verification
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.model.ProfileUIModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.request.EmailReq
import com.valvonix.server.request.EmailReqAttributes
import com.valvonix.server.request.EmailReqData
import com.valvonix.server.request.OrderType
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class EmailVerificationVM(
    profileInteractor: ProfileInteractor,
    preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val sharedPreferencesStorage: SharedPreferencesStorage,
    private val analyticsManager: IAnalyticsManager
) : BaseViewModel() {

    /**
     * Starts as an empty list, so observers see no rows until the profile request succeeds.
     */
    private val dataList = MutableLiveData<List<ProfileUIModel>>(listOf())

    fun getDataList(): MutableLiveData<List<ProfileUIModel>> = dataList

    /**
     * Read from preferenceStorage at construction; both the profile fetch and the email update
     * read this field.
     */
    internal var userId = preferenceStorage.userId

    init {
        launch {
            profileInteractor.getUser(
                userId,
                {
                    it.data?.attributes!!.apply {
                        // The identity email decides the first row: identity "a@x" with order
                        // "b@y" gives an IDENTITY row for "a@x" plus an ORDER row for "b@y", while
                        // a null identity gives a single ORDER row with the order email.
                        val identyResources = emailIdentity.email != null
                        val tempModel = ProfileUIModel(
                            userId,
                            if (identyResources) Verification.Type.IDENTITY else Verification.Type.ORDER,
                            null,
                            email = if (identyResources) emailIdentity.email else emailOrder.email,
                            isAllowedToVerifyEmail = !identyResources,
                            isPhonePresentWoEmail = emailIdentity.email != null && emailOrder.email == null,
                            isNeedPhoneVerification = phoneIdentity.number != null && phoneOrder.number == null,
                            statusDocIdentityVerification = this.getDocumentIdentity(preferenceStorage.getLastUuidVerificationDocument)?.status
                        )

                        val temp = mutableListOf<ProfileUIModel>().apply {
                            add(tempModel)
                        }

                        // Added only when both emails exist, so the order email appears in a
                        // separate row and never replaces the identity row.
                        if (emailOrder.email != null && emailIdentity.email != null) {
                            temp.add(
                                ProfileUIModel(
                                    userId,
                                    Verification.Type.ORDER,
                                    null,
                                    email = emailOrder.email,
                                    isAllowedToVerifyEmail = false,
                                    isPhonePresentWoEmail = false,
                                    isNeedPhoneVerification = phoneIdentity.number != null && phoneOrder.number == null,
                                    statusDocIdentityVerification = this.getDocumentIdentity(preferenceStorage.getLastUuidVerificationDocument)?.status
                                )
                            )
                        }
                        dataList.value = temp
                    }
                },
                {
                    // Failures go to the base class's state handling, and dataList is not updated.
                    handleState(it)
                })
        }
    }

    fun onVerifyEmailEvent() {
        analyticsManager.sendFirebaseEvent(AnalyticsEvent.VERIFY_EMAIL)
    }

    fun sendConfirmToEmail(email: String) {
        launch {
            // Wraps userId and the given address in a request typed OrderType.EMAIL.
            verificationInteractor.emailUpdate(
                EmailReq(EmailReqData(OrderType.EMAIL, EmailReqAttributes(userId, email))),
                {},
                {},
                {}
            )
        }
    }
}
