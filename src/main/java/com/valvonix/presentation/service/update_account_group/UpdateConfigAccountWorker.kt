/*
 * Loads account groups as background work run by WorkManager, and builds the request that
 * schedules that work. Each request carries a tag and needs a connected network. doWork moves the
 * load onto the IO dispatcher, logs any thrown exception and reports the run as failed; otherwise
 * the run succeeds.
 */
package com.valvonix.presentation.service.update_account_group

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.domain.account.interactor.AccountInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit

class UpdateConfigAccountWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    companion object {
        /**
         * Attached to every request built below, so this work can be looked up or cancelled by
         * tag.
         */
        const val WORK_TAG = "UpdateConfigAccountWorker"

        fun builder(): OneTimeWorkRequest {
            val constraintsBuilder = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

            return OneTimeWorkRequest.Builder(UpdateConfigAccountWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraintsBuilder.build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000L, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    private val accountInteractor = AccountInteractor()

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                accountInteractor.loadAccountGroups()
            } catch (e: Exception) {
                Timber.e(e)
                return@withContext Result.failure()
            }
            // Success only means loadAccountGroups returned without throwing; its result is not
            // inspected.
            return@withContext Result.success()
        }
    }
}
