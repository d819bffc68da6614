/*
 * Sets up Sentry error and performance reporting as an androidx.startup initializer with no
 * dependencies. initializeSentry passes configureOptions to SentryAndroid.init. Those options get
 * the trace and profile sampling rates from UserDataStoreInteractor each time Sentry samples, and
 * remove spans from outgoing transactions based on their status.
 */
package com.valvonix.presentation.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import io.sentry.Hint
import io.sentry.SamplingContext
import io.sentry.SentryOptions
import io.sentry.SpanStatus
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.protocol.SentrySpan
import io.sentry.protocol.SentryTransaction

class SentryInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initializeSentry(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    companion object {
        /**
         * Ignores the sampling context and builds a new interactor on every call. If it returns
         * null, Sentry falls back to its other sampling settings.
         */
        fun sentryTraceRate(context: SamplingContext): Double? {
            val dataStoreInteractor = UserDataStoreInteractor()
            return dataStoreInteractor.getSentryTraceRate()
        }

        /**
         * Works the same way for profiling, which Sentry applies only to transactions it has
         * already sampled.
         */
        fun sentryProfileTraceRate(context: SamplingContext): Double? {
            val dataStoreInteractor = UserDataStoreInteractor()
            return dataStoreInteractor.getSentryProfileTraceRate()
        }

        // Keeps only spans whose status is OK or INTERNAL_ERROR
        fun filterTransaction(transaction: SentryTransaction, hint: Hint): SentryTransaction {
            val tmpSpans = transaction.spans
            val spansIterator: MutableIterator<SentrySpan> = tmpSpans.iterator()
            while (spansIterator.hasNext()) {
                val currentSpan = spansIterator.next()
                val status = currentSpan.status
                if (status == SpanStatus.OK || status == SpanStatus.INTERNAL_ERROR) {
                    continue
                }
                // Removing through the iterator edits the transaction's own span list in place
                // without a ConcurrentModificationException. For example, spans with status OK,
                // CANCELLED and null leave only the OK span. The transaction itself is always
                // returned, never dropped.
                spansIterator.remove()
            }
            return transaction
        }

        fun configureOptions(options: SentryAndroidOptions) {
            options.dsn = "https://SENTRY_PUBLIC_KEY@sentry.example/SENTRY_PROJECT_ID"
            options.environment = "PROD"
            options.isDebug = true
            // With auto session tracking off, Sentry does not record app sessions by itself.
            options.isEnableAutoSessionTracking = false
            options.isEnablePerformanceV2 = false
            options.tracesSampler = SentryOptions.TracesSamplerCallback(::sentryTraceRate)
            options.profilesSampler = SentryOptions.ProfilesSamplerCallback(::sentryProfileTraceRate)
            options.beforeSendTransaction = SentryOptions.BeforeSendTransactionCallback(::filterTransaction)
        }
    }

    fun initializeSentry(context: Context) {
        SentryAndroid.init(
            context,
            ::configureOptions
        )
    }
}
