/*
 * Declares the DataStore preference keys for in-app hints. There is one boolean key and one long
 * key for each of eight hints. Each key takes its name string from the matching PrefKeys entry in
 * the old storage package, so both stores use the same key names. Renaming a PrefKeys entry
 * changes that string, and values already saved under the old name would no longer be found.
 */
package com.valvonix.datastore.data

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.valvonix.datastore.storage_old.PreferenceStorage.PrefKeys

object HintPref {
    /**
     * The flag and the show-time key for the same hint come from separate PrefKeys entries. Both
     * must stay distinct so that the two values do not overwrite each other.
     */
    val KEY_IS_HINT_REGISTERED = booleanPreferencesKey(PrefKeys.KEY_IS_HINT_REGISTERED.name)
    val KEY_IS_HINT_MAKE_DEPOSIT = booleanPreferencesKey(PrefKeys.KEY_IS_HINT_MAKE_DEPOSIT.name)
    val KEY_IS_HINT_VERIFICATION = booleanPreferencesKey(PrefKeys.KEY_IS_HINT_VERIFICATION.name)
    val KEY_IS_HINT_ACCOUNTS_MAKE_DEPOSIT =
        booleanPreferencesKey(PrefKeys.KEY_IS_HINT_ACCOUNTS_MAKE_DEPOSIT.name)
    val KEY_IS_HINT_DEMO_BOTTOM_TOOLBAR =
        booleanPreferencesKey(PrefKeys.KEY_IS_HINT_DEMO_BOTTOM_TOOLBAR.name)
    val KEY_IS_HINT_CHAT_BOTTOM_TOOLBAR =
        booleanPreferencesKey(PrefKeys.KEY_IS_HINT_CHAT_BOTTOM_TOOLBAR.name)
    val KEY_IS_HINT_REGISTERED_DEMO = booleanPreferencesKey(PrefKeys.KEY_IS_HINT_REGISTERED_DEMO.name)
    val KEY_IS_HINT_LESSONS_START = booleanPreferencesKey(PrefKeys.KEY_IS_HINT_LESSONS_START.name)

    /**
     * These are long keys, so a value stored under the same name with another type will not read
     * back as a long.
     */
    val KEY_HINT_REGISTERED_SHOW_TIME = longPreferencesKey(PrefKeys.KEY_HINT_REGISTERED_SHOW_TIME.name)
    val KEY_HINT_MAKE_DEPOSIT_SHOW_TIME = longPreferencesKey(PrefKeys.KEY_HINT_MAKE_DEPOSIT_SHOW_TIME.name)
    val KEY_HINT_VERIFICATION_SHOW_TIME = longPreferencesKey(PrefKeys.KEY_HINT_VERIFICATION_SHOW_TIME.name)
    val KEY_HINT_ACCOUNTS_MAKE_DEPOSIT_SHOW_TIME =
        longPreferencesKey(PrefKeys.KEY_HINT_ACCOUNTS_MAKE_DEPOSIT_SHOW_TIME.name)
    val KEY_HINT_DEMO_BOTTOM_TOOLBAR_SHOW_TIME =
        longPreferencesKey(PrefKeys.KEY_HINT_DEMO_BOTTOM_TOOLBAR_SHOW_TIME.name)
    val KEY_HINT_CHAT_BOTTOM_TOOLBAR_SHOW_TIME =
        longPreferencesKey(PrefKeys.KEY_HINT_CHAT_BOTTOM_TOOLBAR_SHOW_TIME.name)
    val KEY_HINT_REGISTERED_DEMO_SHOW_TIME =
        longPreferencesKey(PrefKeys.KEY_HINT_REGISTERED_DEMO_SHOW_TIME.name)
    val KEY_HINT_LESSONS_START_SHOW_TIME = longPreferencesKey(PrefKeys.KEY_HINT_LESSONS_START_SHOW_TIME.name)
}
