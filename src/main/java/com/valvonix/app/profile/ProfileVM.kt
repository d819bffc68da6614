/*
 * Holds the profile screen's state: user data, the touch-ID toggle, and broker notifications meant
 * for this view model. At construction it starts collecting a shared notification flow that is
 * keyed by class. It publishes this class's entry as LiveData and then clears that entry.
 * updateDataUser fetches the user by the stored id and stores email and phone order ids in
 * preferences. It then builds a ProfileUIModel and publishes it only when it differs from the
 * current one, while fetch failures are passed to handleState.
 */
package com.valvonix.app.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvonix.R
import com.valvonix.data.Verification
import com.valvonix.data.interactor.ProfileInteractor
import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.model.ProfileUIModel
import com.valvonix.data.model.UserModel
import com.valvonix.data.notification.NotificationDataImp
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.works.BrokerManagerFlowNotify
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileVM(
    val preferenceStorage: PreferenceStorage,
    private val profileInteractor: ProfileInteractor,
    val sharedPreferencesStorage: SharedPreferencesStorage,
    val verificationInteractor: VerificationInteractor,
    brokerNotificationFlow: BrokerManagerFlowNotify
) : BaseViewModel() {

    private val _brokerNotificationLivDada = MutableLiveData<NotificationDataImp>(null)
    val brokerNotificationLivDada: LiveData<NotificationDataImp> =
        _brokerNotificationLivDada
    internal val _dataState = MutableLiveData<ProfileUIModel>(null)
    val dataState: LiveData<ProfileUIModel> = _dataState

    /**
     * This is seeded once from the stored preference, and toggleTouchIdSettings keeps the two in
     * step afterwards.
     */
    val ldTouchIdEnabled = MutableLiveData(preferenceStorage.touchIdAvailable)

    /**
     * This is read once at construction, so a later change to the stored id goes unseen unless
     * this field is reassigned.
     */
    var userId = preferenceStorage.userId

    var emailAvailable = false
    var phoneAvailable = false

    init {
        viewModelScope.launch {
            brokerNotificationFlow.flow.collectLatest {
                // The flow carries entries keyed by view model class, and only the entry for this
                // class is taken.
                val notify: NotificationDataImp? = it[this@ProfileVM::class.java]
                if (notify != null) {
                    _brokerNotificationLivDada.value = notify
                    // Emitting null for this class clears the entry, so the same notification is
                    // not delivered again.
                    brokerNotificationFlow.emitData(null, this@ProfileVM::class.java)
                }
            }
        }
    }

    fun isFarsi(context: Context): Boolean {
        // The result follows the language resource of the active locale.
        return context.getString(R.string.language) == "fa"
    }

    fun toggleTouchIdSettings() {
        // A null value counts as disabled, so the first toggle turns touch ID on.
        val enabled = !(ldTouchIdEnabled.value ?: false)
        preferenceStorage.touchIdAvailable = enabled
        // The preference is written synchronously before this; postValue lets the LiveData be
        // updated from any thread.
        ldTouchIdEnabled.postValue(enabled)
    }



    fun updateDataUser() {
        launch {
            profileInteractor.getUser(
                userId,
                { data: UserModel ->
                    data.data?.attributes?.let {
                        // An order uid wins over an identity uid. If both are null, no email order
                        // id is stored.
                        val orderUuidEmail = it.emailOrder.uid ?: it.emailIdentity.uid
                        val orderUuidPhone = it.phoneOrder.uid ?: it.phoneIdentity.uid

                        orderUuidEmail?.let { uid -> preferenceStorage.setEmailOrderId(uid) }
                        // Unlike the email id, an empty phone uid is not stored either.
                        if (!orderUuidPhone.isNullOrEmpty())
                            preferenceStorage.setPhoneOrderId(orderUuidPhone)


                        // The type is IDENTITY if either identity field is set; for example, an
                        // identity email with no identity number still gives IDENTITY.
                        val type =
                            if (it.phoneIdentity.number != null || it.emailIdentity.email != null) {
                                Verification.Type.IDENTITY
                            } else Verification.Type.ORDER

                        // The identity email is shown only when there is no order email; for
                        // example, if both are set, canBePin is false and the order email is used.
                        val canBePin = it.emailIdentity.email != null && it.emailOrder.email == null

                        val canBePinPhone =
                            it.phoneIdentity.number != null && it.phoneOrder.number == null

                        // The phone number shown follows the same rule: the identity number if
                        // canBePinPhone, otherwise the order number, which may be null.
                        val d = ProfileUIModel(
                            userId = userId,
                            state = type,
                            number = (if (canBePinPhone) it.phoneIdentity.number else null)
                                ?: it.phoneOrder.number,
                            email = (if (canBePin) it.emailIdentity.email else null)
                                ?: it.emailOrder.email,
                            touchIdEnable = false,
                            emailAvailable = canBePin,
                            identityPhone = canBePinPhone,
                            status = it.getDocumentIdentity(preferenceStorage.getLastUuidVerificationDocument)?.status,
                            andData = it
                        )
                        emailAvailable = true

                        phoneAvailable = !it.emailIdentity.uid.isNullOrEmpty()

                        // Assigning value directly assumes this callback runs on the main thread.
                        // An equal model is not re-emitted, so observers are not triggered again.
                        if (_dataState.value != d)
                            _dataState.value = d

                    }
                }, ::handleState
            )
        }
    }
}
