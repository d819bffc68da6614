/*
 * Exposes typed preference entries of one DataStore as ReadWriteNew handles, one accessor per key.
 * Each accessor builds a new handle on every call, but all of them wrap the same DataStore, which
 * is fetched on first use. The key strings are what gets persisted, so changing one leaves data
 * saved under the old name unread. clean() resets eight of these entries by writing sentinel
 * values, and keys it does not touch keep their values.
 */
package com.valvonix.domain.data_store.user

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.core.data.ReadWriteNew
import com.valvonix.core.data.model.UserSession
import com.google.gson.Gson

class UserDataStoreRepository {

  /**
   * Overwrites values rather than removing keys. It writes -1 to the attempt count, registration
   * time and worker id, false to two flags, 0 to the last auth time, an empty string to the
   * account id, and the JSON of UserSession.empty to the session. The writes run in sequence, so
   * if one throws, the keys after it stay unchanged.
   */
  suspend fun clean() {
    verificationPhoneAttempts().set(-1)
    timeRegistrationUser().set(-1L)
    isBlockedUser().set(false)
    // The session is stored as Gson JSON text, so after a reset the key holds a serialized empty
    // session rather than an empty string.
    userSession().set(Gson().toJson(UserSession.empty))
    lastTimeAuth().set(0L)
    currentAccountId().set("")
    isShowPremiumAnalytics().set(false)
    downloadWorkerId().set(-1L)
  }

  /**
   * Holds the JSON string form of UserSession, as written by clean().
   */
  fun userSession(): ReadWriteNew<String> {
    return ReadWriteNew(dataStore, stringPreferencesKey("USER_SESSION"))
  }

  fun lastTimeAuth(): ReadWriteNew<Long> {
    return ReadWriteNew(dataStore, longPreferencesKey("LAST_TIME_AUTH"))
  }

  fun currentAccountId(): ReadWriteNew<String> {
    return ReadWriteNew(dataStore, stringPreferencesKey("CURRENT_ACCOUNT_ID"))
  }

  fun timeRegistrationUser(): ReadWriteNew<Long> {
    return ReadWriteNew(dataStore, longPreferencesKey("time_registration_user"))
  }

  fun isBlockedUser(): ReadWriteNew<Boolean> {
    return ReadWriteNew(dataStore, booleanPreferencesKey("is_blocked_user"))
  }

  fun downloadWorkerId(): ReadWriteNew<Long> {
    return ReadWriteNew(dataStore, longPreferencesKey("download_worker_id"))
  }

  fun isShowPremiumAnalytics(): ReadWriteNew<Boolean> {
    return ReadWriteNew(dataStore, booleanPreferencesKey("is_show_premium_analytics"))
  }

  fun isShowHintFirstForSymbolSwipe(): ReadWriteNew<Boolean> {
    return ReadWriteNew(
      dataStore,
      booleanPreferencesKey("is_show_hint_first_for_symbol_swipe")
    )
  }

  fun isShowEducationIndicatorForMainQuotes(): ReadWriteNew<Boolean> {
    return ReadWriteNew(
      dataStore,
      booleanPreferencesKey("is_show_education_indicator_for_main_quotes")
    )
  }

  fun currentAppUserTheme(): ReadWriteNew<String> {
    return ReadWriteNew(
      dataStore,
      stringPreferencesKey("app_user_theme")
    )
  }

  /**
   * The persisted key is "reg_reminder", not derived from the method name.
   */
  fun addRegReminderLastShownAtMs(): ReadWriteNew<Long> {
    return ReadWriteNew(
      dataStore,
      longPreferencesKey("reg_reminder")
    )
  }

  /**
   * Unlike most keys here, this key is stored in camelCase, exactly as spelled.
   */
  fun switchingAppToBackgroundDateInMs(): ReadWriteNew<Long> {
    return ReadWriteNew(
      dataStore,
      longPreferencesKey("switchingAppToBackgroundDateInMs")
    )
  }

  fun isNotificationPermissionRequested(): ReadWriteNew<Boolean> {
    return ReadWriteNew(
      dataStore,
      booleanPreferencesKey("is_notification_permission_requested")
    )
  }

  fun isSetApplicationLocales(): ReadWriteNew<Boolean> {
    return ReadWriteNew(
      dataStore,
      booleanPreferencesKey("is_set_application_locales")
    )
  }

  fun language(): ReadWriteNew<String> {
    return ReadWriteNew(
      dataStore,
      stringPreferencesKey("selected_language")
    )
  }

  /**
   * The int key is named "key_verification_attach_phone", and clean() resets it to -1.
   */
  fun verificationPhoneAttempts(): ReadWriteNew<Int> {
    return ReadWriteNew(dataStore, intPreferencesKey("key_verification_attach_phone"))
  }

  fun isVerificationUser(): ReadWriteNew<Boolean> {
    return ReadWriteNew(dataStore, booleanPreferencesKey("key_is_verification_user"))
  }

  fun userListWhoShowGoldStatusScreen(): ReadWriteNew<String> {
    return ReadWriteNew(dataStore, stringPreferencesKey("key_user_show_gold_status_screen_list"))
  }

  fun phoneOrderId(): ReadWriteNew<String> {
    return ReadWriteNew(dataStore, stringPreferencesKey("key_phone_order_id"))
  }

  fun phoneAuthOtp(): ReadWriteNew<String> {
    return ReadWriteNew(dataStore, stringPreferencesKey("key_phone_auth_otp"))
  }

  fun isShowRestrictCountryBS(): ReadWriteNew<Boolean> {
    return ReadWriteNew(dataStore, booleanPreferencesKey("key_is_show_restrict_country_bs"))
  }

  /**
   * Stored as a double and left untouched by clean().
   */
  fun sentryTraceRate(): ReadWriteNew<Double> {
    return ReadWriteNew(dataStore, doublePreferencesKey("sentry_trace_rate"))
  }

  fun sentryProfileTraceRate(): ReadWriteNew<Double> {
    return ReadWriteNew(dataStore, doublePreferencesKey("sentry_profile_trace_rate"))
  }

  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls on one repository share a
   * single getInstance() result.
   */
  private val dataStore: DataStore<Preferences> by lazy { DataStoreFactory().getInstance() }
}
