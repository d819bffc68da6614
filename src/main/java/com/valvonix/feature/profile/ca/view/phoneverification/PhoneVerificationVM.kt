/*
 * Loads the stored user's profile as soon as the view model is created and maps its phone fields
 * into one or two ProfileUIModel rows published through dataList. The user id is read from
 * preferenceStorage once and reused by every getData call. onVerifyPhoneEvent separately reads the
 * user uuid from the data store and reports it to analytics. Both paths run asynchronously through
 * the base class launch helpers.
 */
package com.valvonix.feature.profile.ca.view.phoneverification

import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.ca.domain.model.ProfileUIModel
import com.valvonix.feature.common.ca.domain.model.Verification
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull

/**
 * View model for the PhoneVerificationView, allows the process of phone confirmation
 *
 * @property profileInteractor Interface for profile-related actions
 * @property preferenceStorage app preferences storage
 * @property sharedPreferencesStorage app shared preferences storage
 */
class PhoneVerificationVM(
    private val profileInteractor: ProfileInteractor,
    private val preferenceStorage: PreferenceStorage,
    private val sharedPreferencesStorage: SharedPreferencesStorage,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    /**
     * Starts as an empty list, so observers see no rows until a response with attributes arrives;
     * a response without attributes leaves the value as it was.
     */
    val dataList: MutableLiveData<List<ProfileUIModel>> = MutableLiveData(emptyList())

    /**
     * This must stay above the init block: Kotlin runs initializers in source order, and getData
     * reads this value during init.
     */
    private var userId: String = preferenceStorage.userId

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PHONE_VERIFICATION_VIEW)
        this.getData()
    }

    /**
     * Only the first uuid the flow emits is used, or null if the flow completes empty. The
     * returned Job lets the caller wait for the event or cancel it.
     */
    fun onVerifyPhoneEvent(): Job = launchIO {
        val userUid: String? = params.dataStore
            .dataStoreUser()
            .uuid()
            .get().firstOrNull()
        analyticsManager.sendFirebaseEvent(AnalyticsEvent.APPLICATION_PHONE, userUid)
    }
    /**
     * Launches a request to get information about the user and adds it to the dataList
     *
     **/
    fun getData() {
        this.launchRequest({
            profileInteractor.getUser(this.userId, { response ->
                response.data?.attributes?.let { attributes ->
                    val type = if (attributes.phoneIdentity.number != null) {
                        Verification.Type.IDENTITY
                    } else {
                        Verification.Type.ORDER
                    }

                    // The identity number is shown when present, otherwise the order number. For
                    // example, a null identity number with an order number set gives an ORDER row
                    // showing the order number, with hasError true.
                    val phone = if (type == Verification.Type.IDENTITY) {
                        attributes.phoneIdentity.number
                    } else {
                        attributes.phoneOrder.number
                    }
                    this.dataList.value = mutableListOf<ProfileUIModel>().apply {
                        // In this first row hasError is true only for an ORDER row, and the phone
                        // flag is true only when an identity number exists without an order
                        // number.
                        add(
                            ProfileUIModel(
                                id = this@PhoneVerificationVM.userId,
                                type = type,
                                string = phone,
                                null,
                                hasError = type != Verification.Type.IDENTITY,
                                isEmailVisible = attributes.emailIdentity.email != null && attributes.emailOrder.email == null,
                                isPhoneVisible = attributes.phoneIdentity.number != null && attributes.phoneOrder.number == null,
                                documentConformState = attributes.getDocumentIdentity(
                                    preferenceStorage.getGetLastUuidVerificationDocument
                                )?.status
                            )
                        )
                        // The extra ORDER row appears only when both numbers exist. The first row
                        // then shows the identity number with its phone flag off, and this row
                        // shows the order number with hasError false and the phone flag on.
                        if (attributes.phoneOrder.number != null && attributes.phoneIdentity.number != null) {
                            add(
                                ProfileUIModel(
                                    id = this@PhoneVerificationVM.userId,
                                    type = Verification.Type.ORDER,
                                    string = attributes.phoneOrder.number,
                                    null,
                                    hasError = type != Verification.Type.IDENTITY,
                                    isEmailVisible = attributes.emailIdentity.email != null,
                                    isPhoneVisible = true,
                                    documentConformState = attributes.getDocumentIdentity(
                                        preferenceStorage.getGetLastUuidVerificationDocument
                                    )?.status
                                )
                            )
                        }
                    }
                }
            })
        })
    }
}
