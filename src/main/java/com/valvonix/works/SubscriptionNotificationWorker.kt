/*
 * Sends a push-notification subscription to the server in the background and remembers the FCM
 * token once the server accepts it. The builder serializes a SubscriptionRequest to JSON inside a
 * request that needs a network connection. doWork deserializes it, calls
 * ApiNotification.subscriptions, and stores the token only on a successful response. The stored
 * user session gates the whole step.
 */
package com.valvonix.works

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionRequest
import com.valvonix.server.ApiNotification
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class SubscriptionNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        const val WORK_TAG = "SubscriptionNotificationWorkerTag"
        private const val KEY_JSON = "key_json"
        fun builder(
            subscriptionRequest: SubscriptionRequest
        ): OneTimeWorkRequest {
            val json = subscriptionRequest.toJson()
            val data = Data.Builder()
                .putString(KEY_JSON, json)

            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
            // Linear backoff would wait 30 s, 60 s, 90 s and so on, but only if doWork returned
            // retry.
            return OneTimeWorkRequest.Builder(SubscriptionNotificationWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setInputData(data.build())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }
    }

    private val apiNotification: ApiNotification by inject()

    private val preferenceStorage: PreferenceStorage by inject()

    /**
     * Runs on the IO dispatcher because the subscription call and the preference writes block.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Without a user session, nothing is sent and the job still succeeds.
        if (this@SubscriptionNotificationWorker.preferenceStorage.userSession.isEmpty())
            return@withContext Result.success(inputData)
        // The elvis branch runs only when the key is missing or fromJson returns null, because
        // also passes the non-null request through.
        inputData.getString(KEY_JSON)?.let(SubscriptionRequest.Companion::fromJson)
            ?.also { request ->

                Timber.d("firebaseToken:doWork:tokenFCM: $request")

                val response = apiNotification.subscriptions(request)

                Timber.d("firebaseToken:doWork: ${response.isSuccessful}")

                // On failure the token is not saved, and the job still reports success.
                if (response.isSuccessful) {
                    preferenceStorage.setCurrentFcmToken(request.data.attributes.fcmToken)
                }

            } ?: Timber.e("SubscriptionNotification is null")

        Result.success(inputData)
    }
}
