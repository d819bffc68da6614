/*
 * Provides the Android platform bindings: settings backed by SharedPreferences resolved from Koin,
 * and Ktor's Android HTTP engine, each created once.
 */
package io.refiner.shared

import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.android.Android
import org.koin.core.module.Module
import org.koin.dsl.module

actual val platformModule: Module = module {
    single<Settings> {
        SharedPreferencesSettings(get())
    }
    single<HttpClientEngine> { Android.create() }
}
