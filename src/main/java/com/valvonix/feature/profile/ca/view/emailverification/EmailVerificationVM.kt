/*
 * Loads the current user's profile and turns its email state into ProfileUIModel entries, which
 * are published through dataList. Construction sets the analytics screen property and starts the
 * first load. userId is read from preferenceStorage once and is shared by getData and
 * sendConfirmToEmail. sendConfirmToEmail submits an email order and calls back on success, and
 * onVerifyEmailEvent sends an analytics event tagged with the stored user uuid.
 */
package com.valvonix.feature.profile.ca.view.emailverification

import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.EmailReq
import com.valvonix.feature.common.ca.data.server.request.EmailReqAttributes
import com.valvonix.feature.common.ca.data.server.request.EmailReqData
import com.valvonix.feature.common.ca.data.server.request.OrderType
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.ca.domain.model.ProfileUIModel
import com.valvonix.feature.common.ca.domain.model.Verification
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull

class EmailVerificationVM(
    private val profileInteractor: ProfileInteractor,
    internal val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val sharedPreferencesStorage: SharedPreferencesStorage,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    /**
     * This value is captured at construction, so a later change in preferenceStorage is not seen
     * unless the var is reassigned.
     */
    internal var userId: String = preferenceStorage.userId
    val dataList = MutableLiveData<List<ProfileUIModel>>(emptyList())

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.EMAIL_VERIFICATION_VIEW)
        getData()
    }

    fun getData() {
        launchRequest({
            profileInteractor.getUser(userId) {
                // Because of !!, a response without data or attributes throws here and builds no
                // list.
                val attributes = it.data?.attributes!!
                val isEmailIdentity = attributes.emailIdentity.email != null
                // Example: with both an identity email and an order email, the first entry is
                // IDENTITY showing the identity email and a second ORDER entry follows. With only
                // an order email, there is a single ORDER entry showing that email.
                val type = if (isEmailIdentity) Verification.Type.IDENTITY else Verification.Type.ORDER

                val email = if (isEmailIdentity) {
                    attributes.emailIdentity.email
                } else {
                    attributes.emailOrder.email
                }

                val result = mutableListOf<ProfileUIModel>()

                // The flags passed are: true when there is no identity email; true only for an
                // identity email with no pending order; the same rule applied to phone numbers;
                // and the status of the document found by the stored last verification document
                // uuid, or null if none is found.
                result.add(
                    ProfileUIModel(
                        userId,
                        type,
                        null,
                        email,
                        isEmailIdentity.not(),
                        attributes.emailIdentity.email != null && attributes.emailOrder.email == null,
                        attributes.phoneIdentity.number != null && attributes.phoneOrder.number == null,
                        attributes.getDocumentIdentity(
                            preferenceStorage.getLastUuidVerificationDocument
                        )?.status
                    )
                )

                // A pending order email next to a verified one gets its own entry
                if (attributes.emailOrder.email != null && attributes.emailIdentity.email != null) {
                    // This entry repeats the phone flag and the document status, but passes false
                    // for both email flags.
                    result.add(
                        ProfileUIModel(
                            userId,
                            Verification.Type.ORDER,
                            null,
                            attributes.emailOrder.email,
                            false,
                            false,
                            attributes.phoneIdentity.number != null && attributes.phoneOrder.number == null,
                            attributes.getDocumentIdentity(
                                preferenceStorage.getLastUuidVerificationDocument
                            )?.status
                        )
                    )
                }

                // The whole list is replaced on each load, so calling getData again does not
                // duplicate entries.
                dataList.value = result
            }
        })
    }

    fun onVerifyEmailEvent(): Job = launchIO {
        // firstOrNull takes only the first emitted uuid, so the event is sent with null if the
        // flow completes without a value.
        val token = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
        analyticsManager.sendFirebaseEvent(
            AnalyticsEvent.APPLICATION_EMAIL,
            token
        )
    }

    fun sendConfirmToEmail(email: String, onSuccess: () -> Unit) {
        launchRequest({
            // The trailing lambda is empty, so onSuccess runs only from the first callback.
            verificationInteractor.emailUpdate(
                EmailReq(
                    EmailReqData(
                        OrderType.EMAIL, EmailReqAttributes(
                            userId,
                            email
                        )
                    )
                ),
                {
                    onSuccess.invoke()
                }) { }
        })
    }

}
