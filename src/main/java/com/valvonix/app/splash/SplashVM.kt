/*
 * Holds the state and actions for a screen that queues two background config jobs as soon as it is
 * created. It also offers calls that copy the stored user uuid into an analytics user property,
 * save deep-link parameters, pass notification data on to a broker, and check for a saved session.
 */
package com.valvonix.app.splash

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import com.valvonix.core.service.analytics.AnalyticsEventProperty
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.notification.NotificationDataImp
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.model.DeepLinkParams
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.works.BrokerManagerFlowNotify
import com.valvonix.works.UpdateConfigAccountWorker
import com.valvonix.works.UpdateRemoteConfigWorker

import kotlinx.coroutines.flow.firstOrNull

class SplashVM(
    private val sharedPreferencesStorage: SharedPreferencesStorage,
    val preferenceStorage: PreferenceStorage,
    private val brokerManagerFlow: BrokerManagerFlowNotify,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams,
    private val workManager: WorkManager
) : BaseViewModel(baseViewModelParams) {

    init {
        updateRemoteConfigWorker()
    }

    fun setUserUuidToFirebase() = launchIO {
        // Only the first value the uuid flow emits is read; an empty flow or a null uuid sends
        // nothing.
        params.dataStore.dataStoreUser().uuid().get().firstOrNull()?.also { uuid ->
            analyticsManager.sendFirebaseUserProperty(
                AnalyticsEventProperty.USER_UUID.propertyName,
                uuid
            )
        }
    }

    private fun updateRemoteConfigWorker() = launchIO {
        // KEEP drops this request while work under the same name is still pending or running, so
        // creating the view model again does not queue a duplicate.
        workManager.enqueueUniqueWork(
            "UpdateRemoteConfigWorkerTag",
            ExistingWorkPolicy.KEEP,
            UpdateRemoteConfigWorker.builder()
        )
        // Uses its own unique name, so this job is queued separately from the remote-config job
        // above.
        workManager.enqueueUniqueWork(
            "UpdateConfigAccountWorker",
            ExistingWorkPolicy.KEEP,
            UpdateConfigAccountWorker.builder()
        )
    }

    fun saveDeepLinkParams(params: DeepLinkParams, link: String? = null) {
        sharedPreferencesStorage.saveDeepLinkParams(params)
    }

    fun sendToBroker(notificationData: NotificationDataImp) {
        // The MainVM class token sent with the data marks who it is for.
        brokerManagerFlow.emitData(notificationData, BrokerManagerFlowNotify.FlowNotifyClass.MainVM::class.java)
    }

    /**
     * True only when the stored session value is non-empty.
     */
    fun isAuth() = preferenceStorage.getUserSession().isNotEmpty()
}
