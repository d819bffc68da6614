/*
 * Starts the Koin dependency container with the app's modules and one property, guarded so that
 * calls after the first leave the running container unchanged.
 */
package com.valvonix.di

import android.content.Context
import com.valvonix.api.common.di.serviceCommonModule
import kotlinx.coroutines.sync.Mutex
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

object Koin {

    private val lock = Mutex()

    fun startKoin(applicationContext: Context) {
        // synchronized locks the Mutex object's JVM monitor rather than using its coroutine lock,
        // so concurrent callers wait here before the null check.
        synchronized(lock) {
            if (GlobalContext.getOrNull() == null) {
                startKoin {
                    androidContext(applicationContext)
                    androidLogger()
                    modules(
                        libsModel,
                        quotesCoreModule,
                        appModule,
                        remoteDatasourceModule,
                        serviceCommonModule,
                        viewModelModule,
                    )

                    // Registers a Koin property keyed "Authorization" with that same string as
                    // value.
                    properties(
                        mapOf(
                            "Authorization" to "Authorization",
                        ),
                    )

                }
            }
        }
    }
}
