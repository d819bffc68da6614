/*
 * Holds one private SharedPreferences file, opened when the object is built, and can wipe it
 * entirely.
 */
package com.valvonix.feature.common.ca.data.storage

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesStorage constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun clear() {
        // apply() writes the removal asynchronously, so an immediate read on another instance may
        // still see old values.
        prefs.edit().clear().apply()
    }

    companion object {
        private const val PREFS_NAME = "amarkerts_shared_prefs"
        private const val KEY_SAVED_DEEP_LINK_PARAMS = "saved_deep_link_params"
    }
}
