/*
 * Registers the app-wide Koin singletons: Firebase services, preference storages, error handling,
 * the profile mapping chain, analytics, WorkManager, a bundled config text and the Room
 * user-session DAO. Koin creates each single on first request and fills constructor arguments with
 * get(). For example, resolving ProfileInteractor builds UserMapper, then UserDataMapper, then
 * AttributesMapper. Several definitions resolve Context, so androidContext must be registered when
 * Koin starts.
 */
package com.valvonix.di

import android.content.Context
import android.preference.PreferenceManager
import androidx.room.Room
import com.valvonix.R
import androidx.work.WorkManager
import com.facebook.appevents.AppEventsLogger
import com.valvonix.core.service.analytics.AnalyticsManager
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.NetworkHandler
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.profile.repository.mapper.AttributesMapper
import com.valvonix.domain.profile.repository.mapper.UserDataMapper
import com.valvonix.domain.profile.repository.mapper.UserMapper
import com.valvonix.domain.user_session.repository.UserSessionDao
import com.valvonix.domain.user_session.repository.UserSessionDatabase
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val appModule = module {
    single<FirebaseRemoteConfig> {
        // The instance is returned without waiting for the Task from setDefaultsAsync to finish.
        Firebase.remoteConfig.also {
            it.setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }
    single {
        // RxSharedPreferences wraps the app's default SharedPreferences file, and
        // PreferenceStorage receives both that wrapper and the Context.
        val preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(get<Context>()))
        PreferenceStorage(
            preferences,
            context = get()
        )
    }
    single {
        SharedPreferencesStorage(
            context = get()
        )
    }
    single { NetworkHandler(context = get()) }
    // One ErrorHandler instance, built on NetworkHandler, is shared by MainInteractor,
    // ProfileInteractor and BaseViewModelParams.
    single { ErrorHandler(networkHandler = get()) }
    single {
        MainInteractor(
            errorHandler = get()
        )
    }
    single<PhoneNumberUtil> { PhoneNumberUtil.getInstance() }
    // ProfileInteractor needs UserMapper, whose own dependencies are the two mapper singles
    // declared below; Koin's declaration order does not matter.
    single {
        ProfileInteractor(
            userMapper = get(),
            errorHandler = get()
        )
    }
    single {
        UserMapper(
            userDataMapper = get(),
        )
    }
    single {
        UserDataMapper(
            attributesMapper = get(),
        )
    }
    single { AttributesMapper() }

    single<FirebaseAnalytics> { FirebaseAnalytics.getInstance(androidContext()) }
    // This binding is exposed only as IAnalyticsManager, so consumers must request that type. The
    // AppEventsLogger is created once, when this single is first resolved.
    single<IAnalyticsManager> { AnalyticsManager(get(), AppEventsLogger.newLogger(androidContext())) }
    single { BaseViewModelParams(errorHandler = get(), preferenceStorage = get()) }
    single { DataStoreSetting() }
    single<WorkManager> { WorkManager.getInstance(androidContext()) }

    // Consumers must ask for a String qualified with named("config_file"). The asset is read once,
    // on first resolution, and the text is then cached.
    single<String>(named("config_file")) { getConfigFileText(get()) }

    single<UserSessionDao> {
        // The database is built once, and only its DAO is exposed. allowMainThreadQueries stops
        // Room from rejecting DAO calls made on the main thread.
        Room.databaseBuilder(get<Context>(), UserSessionDatabase::class.java, "user_session.db")
            .allowMainThreadQueries()
            .build()
            .userDao()
    }
}

// Reads the bundled config_prod.json asset as UTF-8 text
private fun Scope.getConfigFileText(context: Context): String =
    context.assets.open("config_prod.json")
        .bufferedReader()
        .use { it.readText() }
