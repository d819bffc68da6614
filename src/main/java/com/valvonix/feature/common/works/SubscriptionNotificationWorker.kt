/*
 * Registers the device for push notifications with the server as WorkManager background work. The
 * builder puts the FCM token in the input data and requires a network connection. doWork sends the
 * token with the device id, UTC offset and selected language, but only when a session and a token
 * exist. The token is stored locally only after a successful call.
 */
package com.valvonix.feature.common.works

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.core.AppDataInteractor
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.common.ca.data.server.ApiNotification
import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class SubscriptionNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        /**
         * This tag is attached to each request, so callers can find or cancel this work by tag.
         */
        const val WORK_TAG = "SubscriptionNotificationWorkerTag"

        private const val FCM_TOKEN = "fcm_token"

        fun builder(token: String): OneTimeWorkRequest {
            val dataBuilder = Data.Builder().apply {
                putString(FCM_TOKEN, token)
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

            return OneTimeWorkRequest.Builder(SubscriptionNotificationWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setInputData(dataBuilder.build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30_000, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    /**
     * Koin resolves this lazily on first access, which happens inside doWork.
     */
    private val apiNotification: ApiNotification by inject()

    private val preferenceStorage: PreferenceStorage by inject()

    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()
    private val applicationInteractor: AppDataInteractor = AppDataInteractor
    private val deviceDataInteractor = DeviceDataInteractor

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            // Without a signed-in session there is nothing to subscribe, so the work ends as
            // success and is not retried.
            if (userDataStoreInteractor.getUserSession().isEmpty()) {
                return@withContext ListenableWorker.Result.success(inputData)
            }
            // A request built without the token key also ends as success rather than failure.
            val tokenFCM = inputData.getString(FCM_TOKEN)
                ?: return@withContext ListenableWorker.Result.success(inputData)
            // This uses the device's default time zone at run time, prefixed by the literal UTC,
            // and the fixed English locale keeps the output independent of the device language.
            val timeZone = SimpleDateFormat("'UTC'ZZZZZ", Locale.ENGLISH).format(Date())
            val deviceId = deviceDataInteractor.getDeviceId()
            val languageValue =
                Languages.transformLocalToOffice(applicationInteractor.selectedLanguageFlow.value)
            val subscriptionRequest = SubscriptionRequest(
                data = SubscriptionRequest.SubscriptionRequestData(
                    attributes = SubscriptionRequest.SubscriptionRequestAttributes(
                        fcmToken = tokenFCM,
                        deviceId = deviceId,
                        timezone = timeZone,
                        locale = languageValue,
                    )
                )
            )
            Timber.d("firebaseToken:doWork:tokenFCM received")
            // Any exception thrown by this call escapes doWork instead of returning a Result.
            val result = apiNotification.subscriptions(subscriptionRequest)
            Timber.d("firebaseToken:doWork: ${result.isSuccessful}")
            // Saving only on success means a token the server rejected is never recorded as the
            // current one.
            if (result.isSuccessful) {
                preferenceStorage.currentFcmToken = tokenFCM
            }
            // Every path that returns passes the input data through unchanged as the output data.
            ListenableWorker.Result.success(inputData)
        }
    }
}
