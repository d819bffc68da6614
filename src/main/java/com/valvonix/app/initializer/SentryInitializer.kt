/*
 * Configures Sentry at startup with fixed project settings, per-transaction trace and profile
 * rates read from UserDataStoreInteractor, and a hook that strips spans before each transaction is
 * sent. The samplers and the filter are callbacks that Sentry calls later, not during init.
 */
package com.valvonix.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import io.sentry.SamplingContext
import io.sentry.SentryOptions
import io.sentry.SpanStatus
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.SentryTransaction

class SentryInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        SentryAndroid.init(context) { options ->
            configureOptions(options)
        }
    }

    private fun SentryInitializer.configureOptions(options: SentryAndroidOptions) {
        options.apply {
            dsn = "https://SENTRY_PUBLIC_KEY@sentry.example/50"
            environment = "PROD"
            isDebug = true
            setEnableAutoSessionTracking(false)
            isEnablePerformanceV2 = false
            // For each transaction, Sentry asks this sampler for a rate, and each call builds a
            // fresh UserDataStoreInteractor to return its value.
            tracesSampler = SentryOptions.TracesSamplerCallback {
                traceRateSampler(it)
            }
            profilesSampler = SentryOptions.ProfilesSamplerCallback {
                profileRateSampler(it)
            }
            beforeSendTransaction = SentryOptions.BeforeSendTransactionCallback { transaction, _ ->
                filterTransaction(transaction)
            }
        }
    }

    private fun traceRateSampler(ctx: SamplingContext): Double = UserDataStoreInteractor().getSentryTraceRate()

    // Keeps only spans that finished with OK or INTERNAL_ERROR status
    private fun SentryInitializer.filterTransaction(transaction: SentryTransaction): SentryTransaction {
        // Removing through the iterator itself deletes spans during the walk without a
        // ConcurrentModificationException, and spans with a null status are removed too.
        val iterator = transaction.spans.iterator()
        iterator.forEach { span ->
            if (span.status != SpanStatus.OK && span.status != SpanStatus.INTERNAL_ERROR) {
                iterator.remove()
            }
        }

        // The same transaction object is returned, so it is still sent but with fewer spans.
        return transaction
    }

    private fun profileRateSampler(ctx: SamplingContext): Double = UserDataStoreInteractor().getSentryProfileTraceRate()

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
