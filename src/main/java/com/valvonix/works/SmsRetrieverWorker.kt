/*
 * Wraps a code string in a one-time work request with linear 30-second backoff. When the request
 * runs, the worker hands its input data back unchanged as its output, so an observer of the work
 * can read the code under WORK_RETRIEVER_KEY.
 */
package com.valvonix.works

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent

class SmsRetrieverWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {
    companion object {
        const val WORK_TAG = "SmsRetrieverWorkerTag"
        const val WORK_RETRIEVER_KEY = "sms_work_retriever_key"

        fun builder(code: String): OneTimeWorkRequest {
            val data = Data.Builder()
                .putString(WORK_RETRIEVER_KEY, code)

            return OneTimeWorkRequest.Builder(SmsRetrieverWorker::class.java)
                .addTag(WORK_TAG)
                .setInputData(data.build())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }
    }

    /**
     * Always succeeds on the first run, so the backoff settings are never used.
     */
    override suspend fun doWork(): Result {
        return Result.success(inputData)
    }
}
