/*
 * Registers this device's push token with the notification service from a WorkManager job. A
 * caller gets a one-time request from builder(token), which puts the token into input data under a
 * private key and requires a connected network. doWork reads that key back and stops early when
 * there is no user session. Otherwise it sends the token with the device id, time zone offset and
 * current language. Only a successful response stores the token as the current one in preference
 * storage, so that value tracks the last token the server accepted.
 */
package com.valvonix.feature.push.presentation.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.push.repository.remote.ApiNotification
import com.valvonix.domain.push.repository.remote.request.SubscriptionRequest
import com.valvonix.domain.push.repository.remote.request.SubscriptionRequest.SubscriptionRequestAttributes
import com.valvonix.domain.push.repository.remote.request.SubscriptionRequest.SubscriptionRequestData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class SubscribeNotificationWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily from the Koin container on first use, so Koin must be started before doWork
     * runs.
     */
    private val apiNotification: ApiNotification by inject()
    private val preferenceStorage: PreferenceStorage by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val deviceDataInteractor = DeviceDataInteractor
    private val languageInteractor = LanguageInteractor()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // With no session nothing is sent or stored, and returning success means WorkManager will
        // not run this request again.
        if (userDataStoreInteractor.getUserSession().isEmpty()) return@withContext Result.success(inputData)
        // A request built without the token key also ends here as success.
        val token = inputData.getString(FCM_TOKEN) ?: return@withContext Result.success(inputData)
        val subscriptionRequest = SubscriptionRequest(
            data = SubscriptionRequestData(
                attributes = SubscriptionRequestAttributes(
                    fcmToken = token,
                    deviceId = deviceDataInteractor.getDeviceId(),
                    timezone = SimpleDateFormat("'UTC'ZZZZZ", Locale.ENGLISH).format(
                        Date(),
                    ),
                    locale = languageInteractor.getCurrentIsoLanguage(),
                ),
            ),
        )
        Timber.d("firebaseToken:doWork:tokenFCM received")
        // Runs on the IO dispatcher, and nothing in this method catches an exception thrown by the
        // call.
        val response = apiNotification.subscriptions(subscriptionRequest)
        Timber.d("firebaseToken:doWork: ${response.isSuccessful}")
        // On a failed response the stored token is left unchanged, so it still holds the
        // previously accepted one.
        if (response.isSuccessful) {
            preferenceStorage.currentFcmToken = token
        }
        // Every path returns success and passes the input data through as output.
        Result.success(inputData)
    }

    companion object {

        /**
         * Public so callers can find or cancel queued subscribe work by this tag.
         */
        const val WORK_TAG = "SubscriptionNotificationWorkerTag"
        private const val FCM_TOKEN = "fcm_token"

        fun builder(token: String): OneTimeWorkRequest {
            val data = Data.Builder().putString(FCM_TOKEN, token).build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
            val builder = OneTimeWorkRequest.Builder(SubscribeNotificationWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30 * 1000, TimeUnit.MILLISECONDS)
            return builder.build()
        }
    }
}
