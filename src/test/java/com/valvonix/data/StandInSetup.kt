/*
 * Shared setup for the data tests. start() brings up the backend and constructs DataStoreFactory,
 * then replaces any running Koin with one module. openDatabase and the registered DAO both build
 * on user_session.db, so a test can open a second connection to the file the app code writes.
 */
package com.valvonix.data

import android.app.Application
import androidx.room.Room
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.core.network.NetworkSetting
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.config.data.network.ApiConfigService
import com.valvonix.domain.user_session.repository.UserSessionDao
import com.valvonix.domain.user_session.repository.UserSessionDatabase
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * Starts the backend stand-in (which points NetworkSetting at it) and Koin with the definitions the
 * app's modules give for the config service, the bundled config and the session database. The
 * config service is built on each use so it follows NetworkSetting.configUrl.
 */
object StandInSetup {
    /**
     * Read on each access rather than cached, because Robolectric creates a new application for
     * each test.
     */
    val app get() = RuntimeEnvironment.getApplication() as Application

    fun openDatabase(): UserSessionDatabase =
        Room.databaseBuilder(app, UserSessionDatabase::class.java, "user_session.db").allowMainThreadQueries().build()

    fun start() {
        BackendStandIn.start()
        // The instance is not kept; the call is made for what constructing it does.
        DataStoreFactory(app)
        // Stopping first lets start() run before every test without startKoin failing on a context
        // that is already started.
        GlobalContext.stopKoin()
        startKoin {
            androidContext(app)
            modules(module {
                factory<ApiConfigService> {
                    Retrofit.Builder().baseUrl(NetworkSetting.configUrl)
                        .client(OkHttpClient.Builder().setConnectionSpecTLSv12().build())
                        .addConverterFactory(Json { isLenient = true }.asConverterFactory("application/json".toMediaType()))
                        .build().create(ApiConfigService::class.java)
                }
                // As a single, the asset is read at most once per Koin start, on first use.
                single<String>(named("config_file")) { app.assets.open("config_prod.json").bufferedReader().use { it.readText() } }
                // Koin keeps one DAO per start, on its own database connection, apart from any
                // database a test opens with openDatabase().
                single<UserSessionDao> { openDatabase().userDao() }
            })
        }
    }
}
