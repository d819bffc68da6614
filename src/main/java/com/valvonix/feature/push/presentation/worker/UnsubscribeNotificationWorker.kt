/*
 * Tells the notification service to remove this device's subscription from a WorkManager job. The
 * device is identified only by its device id. builder() creates a one-time request with empty
 * input, a connected-network constraint and its own tag. doWork sends the unsubscription call and
 * logs only when it succeeds. Either way it reports success, so a failed call is not retried.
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
import com.valvonix.domain.push.repository.remote.ApiNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UnsubscribeNotificationWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Injected lazily from Koin, so the container must be running before doWork executes.
     */
    private val apiNotification: ApiNotification by inject()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // The request carries nothing but the device id.
            val response = apiNotification.unsubscriptions(DeviceDataInteractor.getDeviceId())
            if (response.isSuccessful) Timber.d("unsubscription notification is ok")
            Result.success(inputData)
        }
    }

    companion object {

        /**
         * This tag differs from the subscribe worker's tag, so work queried or cancelled by one
         * tag leaves the other worker's jobs alone.
         */
        const val WORK_TAG = "UsSubscriptionNotificationWorkerTag"

        fun builder(): OneTimeWorkRequest {
            // This worker takes no input.
            val data = Data.Builder().build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
            val builder: OneTimeWorkRequest.Builder =
                OneTimeWorkRequest.Builder(UnsubscribeNotificationWorker::class.java)
                    .addTag(WORK_TAG)
                    .setConstraints(constraints.build())
                    .setInputData(data)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30 * 1000, TimeUnit.MILLISECONDS)
            return builder.build()
        }
    }
}
