/*
 * Sends a device's notification unsubscription to the server as a WorkManager job that runs only
 * while a network is connected. The companion's builder packs the device id and token into the
 * request's input data, and doWork reads them back and calls the API on the IO dispatcher. Every
 * path that returns reports success, whether input is missing or the server rejects the call.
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
import com.valvonix.server.ApiNotificationUnsubscriptions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.scope.Scope
import timber.log.Timber

class UnsubscriptionNotificationWorker(
    context: Context,
    parameters: WorkerParameters
) : CoroutineWorker(context, parameters), KoinComponent {

    private val rootScope: Scope = getKoin().rootScope

    /**
     * The API client is fetched from the Koin root scope on first use, so a run that exits early
     * never resolves it.
     */
    private val apiNotificationUnsubscriptions: ApiNotificationUnsubscriptions by lazy {
        rootScope.get()
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val deviceId = inputData.getString(KEY_DEVICE_ID)
        val jwt = inputData.getString(KEY_JWT)
        // Missing input ends the job at once, with no network call.
        if (deviceId == null || jwt == null) return@withContext Result.success(inputData)

        val response = apiNotificationUnsubscriptions.unsubscriptions(jwt, deviceId)
        // A failed response is only left unlogged; the result is still success.
        if (response.isSuccessful) {
            Timber.d("unsubscription notification is ok")
        }
        Result.success(inputData)
    }

    companion object {
        private const val KEY_DEVICE_ID = "key_device_id"
        private const val KEY_JWT = "key_jwt"

        /**
         * Public so that callers can find or cancel queued unsubscription requests by this tag.
         */
        const val WORK_TAG = "UsSubscriptionNotificationWorkerTag"

        fun builder(deviceId: String, jwt: String): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

            // With linear backoff, a retried run waits 30 seconds times its attempt count, so the
            // third retry waits 90 seconds.
            return OneTimeWorkRequest.Builder(UnsubscriptionNotificationWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setInputData(
                    Data.Builder()
                        .putString(KEY_DEVICE_ID, deviceId)
                        .putString(KEY_JWT, jwt)
                        .build()
                )
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .build()
        }
    }
}
