/*
 * Builds and runs a one-time background job that sends this device's id to the injected
 * unsubscription API. The companion's builder only creates the request, and the caller has to
 * enqueue it. The request has a connected-network constraint, empty input data and linear backoff.
 * When the job runs, doWork reads the device id, makes the API call on the IO dispatcher and
 * finishes.
 */
package com.valvonix.feature.common.works

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.feature.common.ca.data.server.ApiNotificationUnsubscriptions
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UnsubscriptionNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    companion object {

        /**
         * Callers can use this tag to look up or cancel the queued request through WorkManager.
         */
        const val WORK_TAG = "UsSubscriptionNotificationWorkerTag"

        fun builder(): OneTimeWorkRequest {
            val constraints = Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = Data.Builder()
                .build()

            // The backoff is linear with a 30 000 ms base, and WorkManager applies it only when
            // the worker asks for a retry.
            val request = OneTimeWorkRequest.Builder(UnsubscriptionNotificationWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints)
                .setInputData(data)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30_000L,
                    TimeUnit.MILLISECONDS
                ).build()

            return request
        }

    }

    private val api: ApiNotificationUnsubscriptions by inject()

    private val deviceDataInteractor = DeviceDataInteractor

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val deviceId = deviceDataInteractor.getDeviceId()
            val response = api.unsubscriptions(deviceId)

            // The response status decides only whether the debug line is logged, and the worker
            // returns success with its input data either way.
            if (response.isSuccessful)
                Timber.d("unsubscription notification is ok")
            Result.success(inputData)
        }
    }
}
