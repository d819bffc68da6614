/*
 * Starts the global Koin container during app startup, registering the Android context, a logger,
 * the app's modules and one string property.
 */
package com.valvonix.app.initializer

import android.content.Context
import androidx.startup.Initializer
import com.valvonix.api.common.di.serviceCommonModule
import com.valvonix.di.appModule
import com.valvonix.di.libsModel
import com.valvonix.di.quotesCoreModule
import com.valvonix.di.remoteDatasourceModule
import com.valvonix.di.viewModelModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import timber.log.Timber

class KoinInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.d("APP SERVICE KOIN")
        // startKoin creates the process-wide Koin context and configureKoin fills it through the
        // KoinApplication receiver.
        startKoin {
            configureKoin(context, this)
        }
    }

    private fun configureKoin(context: Context, koinApplication: KoinApplication) {
        koinApplication.apply {
            androidContext(context)
            androidLogger()
            modules(
                listOf(
                    libsModel,
                    quotesCoreModule,
                    appModule,
                    remoteDatasourceModule,
                    serviceCommonModule,
                    viewModelModule,
                )
            )
            // Registers the property key Authorization with the value Authorization, which later
            // Koin property lookups can read.
            properties(
                mapOf(
                    "Authorization" to "Authorization"
                )
            )
        }
    }

    /**
     * Having no dependencies lets this run first when MainInitializer lists it, so the container
     * is ready before those services are built.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf()
    }
}
