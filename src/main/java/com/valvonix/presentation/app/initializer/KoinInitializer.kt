/*
 * Starts the Koin dependency container as an androidx.startup initializer that has no dependencies
 * of its own. create calls initializeKoin, which stops any running Koin and then starts a new one.
 * configureKoin sets up that new instance. configureKoin sits in the companion, so other code can
 * apply the same setup to a KoinApplication it builds.
 */
package com.valvonix.presentation.app.initializer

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
import org.koin.core.context.stopKoin
import timber.log.Timber

class KoinInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initializeKoin(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    fun initializeKoin(context: Context) {
        Timber.d("APP SERVICE KOIN")
        // Koin rejects a second start in the same process; a new Application there (as in each
        // Robolectric test) starts it afresh with its own context.
        stopKoin()
        startKoin { configureKoin(context, this) }
    }

    companion object {
        fun configureKoin(context: Context, application: KoinApplication) {
            application.apply {
                androidContext(context)
                // androidLogger sends Koin's own log output to Logcat.
                androidLogger()
                modules(
                    listOf(
                        libsModel,
                        quotesCoreModule,
                        appModule,
                        remoteDatasourceModule,
                        serviceCommonModule,
                        viewModelModule
                    )
                )
                // Registers a Koin property named Authorization whose value is that same string;
                // definitions can read it with getProperty.
                properties(mapOf("Authorization" to "Authorization"))
            }
        }
    }
}
