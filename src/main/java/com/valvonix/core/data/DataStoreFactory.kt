package com.valvonix.core.data

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class DataStoreFactory {

    /**
     * Only the first Application construction creates the shared store; later ones keep it.
     */
    constructor(app: Application) {
        if (dataStore == null) {
            dataStore = getDataStore(app.applicationContext)
        }
    }

    constructor()

    val instance: DataStore<Preferences>
        get() {
            // Throws until an Application constructor has run.
            return dataStore ?: throw RuntimeException("not initialize DataStore")
        }


    companion object {
        private var dataStore: DataStore<Preferences>? = null
    }
}
