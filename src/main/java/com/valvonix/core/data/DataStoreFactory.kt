/*
 * Keeps one preferences DataStore in a companion field that the first Application-based
 * constructor fills, so instances made later, even with no arguments, share it through
 * getInstance. The store comes from a Context extension delegate named "dataStore", which supplies
 * three migrations when the store is first created. Two read the SharedPreferences file named
 * after the package plus "_preferences", and the last one only checks whether the store is still
 * empty.
 */
package com.valvonix.core.data

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.SharedPreferencesMigration

class DataStoreFactory {

    constructor(app: Application) {
        if (dataStore == null) {
            dataStore = getDataStore(app.applicationContext)
        }
    }

    /**
     * This constructor builds no store, so getInstance on it succeeds only if an Application-based
     * instance was created earlier.
     */
    constructor()

    fun getInstance(): DataStore<Preferences> {
        return dataStore ?: throw RuntimeException("not initialize DataStore")
    }


    companion object {
        private var dataStore: DataStore<Preferences>? = null

        /**
         * Any Context of the app gives the same store, because the delegate keeps a single
         * instance per process.
         */
        fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
    }
}

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "dataStore",
    produceMigrations = { getMigrations(it) },
)

private fun getMigrations(context: Context): List<DataMigration<Preferences>> = listOf(
    SharedPreferencesMigration(
        context = context,
        sharedPreferencesName = context
            .packageName
            .plus("_preferences"),
        keysToMigrate = emptySet(),
    ),
    SharedPreferencesMigration(
        context = context,
        sharedPreferencesName = context
            .packageName
            .plus("_preferences"),
        keysToMigrate = setOf(
            "USER_SESSION",
            "LAST_TIME_AUTH",
        ),
    ),
    // Runs only while the store is still empty and leaves the data unchanged.
    object : DataMigration<Preferences> {
        override suspend fun shouldMigrate(currentData: Preferences): Boolean {
            return currentData.asMap().isEmpty()
        }

        override suspend fun migrate(currentData: Preferences): Preferences {
            return currentData
        }

        override suspend fun cleanUp() = Unit
    },
)
