/*
 * Backs the profile screen by loading the user's profile through ProfileInteractor, combining its
 * email and phone identity or order data with a separately fetched payment-verification state, and
 * publishing the result as a ProfileUIModel in dataState. Construction registers the analytics
 * screen and starts collecting BrokerManagerFlowNotify, passing any entry keyed to this class on
 * to brokerNotificationLivDada. The touch-ID flag is kept in step between PreferenceStorage and
 * ldTouchIdEnabled. The public availability and order flags are filled in only by updateDataUser's
 * callback; until then they keep their defaults of false and null.
 */
package com.valvonix.feature.profile.ca.view

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.ca.domain.interactor.ProfileInteractor
import com.valvonix.feature.common.ca.domain.model.Helper
import com.valvonix.feature.common.ca.domain.model.ProfileUIModel
import com.valvonix.feature.common.ca.domain.model.Verification
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.works.BrokerManagerFlowNotify
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileVM(
    private val mainInteractor: MainInteractor,
    val preferenceStorage: PreferenceStorage,
    private val profileInteractor: ProfileInteractor,
    val sharedPreferencesStorage: SharedPreferencesStorage,
    val verificationInteractor: VerificationInteractor,
    private val brokerNotificationFlow: BrokerManagerFlowNotify,
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    /**
     * Read once at construction, so a later change to the stored user id is not seen by
     * updateDataUser.
     */
    private val userId = preferenceStorage.userId

    private val _brokerNotificationLivDada = MutableLiveData<NotificationDataImp?>(null)

    val brokerNotificationLivDada: LiveData<NotificationDataImp?>
        get() = _brokerNotificationLivDada

    /**
     * Set only inside updateDataUser's callback, after a fetch that returned attributes.
     */
    var emailAvailable: Boolean = false
    var phoneAvailable: Boolean = false
    var emailOrder: Boolean? = null
    var phoneOrder: Boolean? = null

    private val _dataState = MutableLiveData<ProfileUIModel?>(null)
    val dataState: LiveData<ProfileUIModel?> = _dataState

    /**
     * Starts from the stored preference; toggleTouchIdSettings updates both together.
     */
    val ldTouchIdEnabled = MutableLiveData<Boolean>(preferenceStorage.touchIdAvailable)

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PROFILE_VIEW)
        viewModelScope.launch {
            brokerNotificationFlow.flow
                .collectLatest {
                    // Only the entry stored under this class's key is relayed; entries for other
                    // keys are ignored.
                    it[BrokerManagerFlowNotify.FlowNotifyClass.ProfileVM::class.java]?.let { data ->
                        _brokerNotificationLivDada.value = data
                        // Emits null under the same key after delivering, so this notification is
                        // cleared for this class.
                        brokerNotificationFlow.emitData(
                            null,
                            BrokerManagerFlowNotify.FlowNotifyClass.ProfileVM::class.java
                        )
                    }
                }
        }
    }

    fun isFarsi(context: Context): Boolean {
        // Compares the language string resolved for the context's current locale.
        return context.getString(R.string.language) == "fa"
    }

    fun toggleTouchIdSettings() {
        val available = ldTouchIdEnabled.value
        // A null value counts as false, so toggling from null turns the setting on.
        val isAvailable = !(available ?: false)
        preferenceStorage.touchIdAvailable = isAvailable
        // The preference is written immediately, while observers receive the new value
        // asynchronously through postValue.
        ldTouchIdEnabled.postValue(isAvailable)
    }

    fun updateDataUser() {
        launchRequest {
            profileInteractor.getUser(userId) {
                // Returns without publishing anything when the response has no data or no
                // attributes.
                it.data ?: return@getUser
                val attributes = it.data?.attributes ?: return@getUser
                // The identity uid wins over the order uid; for example, a null identity uid and
                // an order uid "x" give "x".
                val emailOrderId = attributes.emailIdentity.uid ?: attributes.emailOrder.uid
                val phoneOrderId = attributes.phoneIdentity.uid ?: attributes.phoneOrder.uid
                // The email id is saved whenever it is non-null, but the phone id only when it is
                // non-empty, and into a different store.
                emailOrderId?.let { preferenceStorage.emailOrderId = it }
                if (!phoneOrderId.isNullOrEmpty()) {
                    params.dataStore.dataStoreUser().phoneOrderId().set(phoneOrderId)
                }
                // IDENTITY as soon as either a verified phone number or a verified email exists,
                // otherwise ORDER.
                val profileType =
                    if (attributes.phoneIdentity.number != null || attributes.emailIdentity.email != null) Verification.Type.IDENTITY else Verification.Type.ORDER
                val verifiedEmail = attributes.emailIdentity.email != null
                val verifiedNumber = attributes.phoneIdentity.number != null
                // Makes the payment-instrument request on every profile refresh.
                val verificationDocument = getStatePaymentSystem()
                // The verified number is preferred over the order number, and the email is chosen
                // the same way.
                val statusIdentity = attributes.phoneIdentity.number ?: attributes.phoneOrder.number
                val collectEmail = attributes.emailIdentity.email ?: attributes.emailOrder.email

                // Picks the document that matches the last stored verification document UUID; its
                // status may be null.
                val document = attributes.getDocumentIdentity(
                    preferenceStorage.getLastUuidVerificationDocument
                )
                val dataState = ProfileUIModel(
                    userId,
                    profileType,
                    statusIdentity,
                    collectEmail,
                    false,
                    verifiedEmail,
                    verifiedNumber,
                    document?.status,
                    attributes,
                    verificationDocument
                )
                emailAvailable = true
                phoneAvailable = !attributes.emailIdentity.uid.isNullOrEmpty()
                // Posts only when the new model is not equal to the current one, so observers are
                // not notified again for an equal model.
                if (_dataState.value != dataState) _dataState.postValue(dataState)
                // True only for a non-null, non-empty order email; the phone flag follows the same
                // rule.
                emailOrder = attributes.emailOrder.email?.isNotEmpty() ?: false
                phoneOrder = attributes.phoneOrder.number?.isNotEmpty() ?: false
            }
        }
    }

    // Picks the most relevant status: success first, then new, requested and rejected.
    private suspend fun getStatePaymentSystem(): Helper.StateProfileItem {
        val response =
            mainInteractor.getPaymentInstruments()
        // A non-successful response falls through to the default at the end.
        if (response.isSuccessful) {
            try {
                val jsonElement = response.body() as? JsonObject
                val data: JsonArray? = jsonElement?.getAsJsonArray("data")
                val element: List<Helper.StateProfileItem>? =
                    data?.filter { it.isJsonObject && it.asJsonObject.get("type")?.asString == "verification_pses" }
                        ?.map {
                            val verificationUserItem = it.asJsonObject
                            val attributes = verificationUserItem.getAsJsonObject("attributes")
                            val status = attributes.get("status").asString
                            // An unknown status maps to the same value as "new".
                            when (status) {
                                "new" -> Helper.StateProfileItem.PROCRASTINATION
                                "requested" -> Helper.StateProfileItem.PROCESSIONS
                                "accepted" -> Helper.StateProfileItem.SUCCESS
                                "rejected" -> Helper.StateProfileItem.REJECT
                                else -> {
                                    Helper.StateProfileItem.PROCRASTINATION
                                }
                            }
                        }
                // For example, the statuses ["rejected", "requested"] give PROCESSIONS, while an
                // empty or null list reaches the default below.
                element?.firstOrNull { it == Helper.StateProfileItem.SUCCESS }?.let {
                    return it
                }
                element?.firstOrNull { it == Helper.StateProfileItem.PROCRASTINATION }?.let {
                    return it
                }
                element?.firstOrNull { it == Helper.StateProfileItem.PROCESSIONS }?.let {
                    return it
                }
                element?.firstOrNull { it == Helper.StateProfileItem.REJECT }?.let {
                    return it
                }
                return Helper.StateProfileItem.PROCRASTINATION
            } catch (e: IllegalStateException) {
                return Helper.StateProfileItem.PROCRASTINATION
            } catch (e: ClassCastException) {
                return Helper.StateProfileItem.PROCRASTINATION
            }
        }
        return Helper.StateProfileItem.PROCRASTINATION
    }

}
