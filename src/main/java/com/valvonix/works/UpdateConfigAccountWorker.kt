/*
 * Fetches the remote account group configs and saves the leverage values of four trading account
 * types into settings storage. The companion builder makes a one-time request that waits for a
 * network connection. WorkManager then runs doWork, which pulls the list through the injected
 * interactor on the IO dispatcher and writes each matching type's leverages as a set of strings.
 * Types absent from the list keep whatever was stored before.
 */
package com.valvonix.works

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters

import com.valvonix.api.domain.interactor.ConfigAccountInteractor
import com.valvonix.data.trading_create.TradingAccountType
import com.valvonix.datastore.data.DataStoreSetting

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

/**
 * The interactor and settings store are resolved lazily from Koin on first use, so the worker
 * needs only the context and parameters that WorkManager passes in.
 */
class UpdateConfigAccountWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params), KoinComponent {
    private val interactor: ConfigAccountInteractor by inject()

    private val dataStore: DataStoreSetting by inject()

    companion object {
        const val WORK_TAG = "UpdateConfigAccountWorker"

        fun builder(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

            return OneTimeWorkRequest.Builder(UpdateConfigAccountWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30000, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    // Stores the leverages of each trading account type from the remote account group configs.
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                val list = interactor.accountGroupsConfigs()

                // Matching compares uppercased strings, so "ecn" and "Ecn" both match. find takes
                // only the first entry of a type, and a missing entry or null leverages leaves the
                // stored value unchanged. Converting to a set drops duplicate leverages.
                list.find {
                    it.accountType.uppercase() == TradingAccountType.ECN.name.uppercase()
                }?.leverages?.let { leverages ->
                    dataStore.configAccount().leveragesForEcn()
                        .set(leverages.map { lvr -> lvr.toString() }.toSet())
                }

                list.find {
                    it.accountType.uppercase() == TradingAccountType.STANDARD.name.uppercase()
                }?.leverages?.let { leverages ->
                    dataStore.configAccount().leveragesForStandard()
                        .set(leverages.map { lvr -> lvr.toString() }.toSet())
                }

                list.find {
                    it.accountType.uppercase() == TradingAccountType.FIXED.name.uppercase()
                }?.leverages?.let { leverages ->
                    dataStore.configAccount().leveragesForFixed()
                        .set(leverages.map { lvr -> lvr.toString() }.toSet())
                }

                list.find {
                    it.accountType.uppercase() == TradingAccountType.CRYPTO.name.uppercase()
                }?.leverages?.let { leverages ->
                    dataStore.configAccount().leveragesForCrypto()
                        .set(leverages.map { lvr -> lvr.toString() }.toSet())
                }

                Result.success()
            } catch (ex: Exception) {
                Timber.e(ex)
                // Any exception, including one from the network call, is logged and ends the work
                // as failed, so WorkManager does not reschedule it.
                Result.failure()
            }
        }
    }
}
