/*
 * SharedPreferencesStorage wraps one private SharedPreferences file that holds the demo
 * registration form fields, a pending registration object and deep link parameters. The two
 * objects are stored as JSON strings through Utils.toJson and read back with Utils.fromJson. Every
 * write uses apply(), so the change shows in memory at once and reaches disk in the background.
 * Reads that fail to parse log the exception with Timber and fall back to null or an empty
 * DeepLinkParams.
 */
package com.valvonix.data.storage

import android.content.Context
import android.content.SharedPreferences

import com.valvonix.data.model.DeepLinkParams
import com.valvonix.data.model.DemoRegistrationInfo
import com.valvonix.data.model.UserRegistrationPendingData
import com.valvonix.util.utils.Utils

import timber.log.Timber

/**
 * Storage for saving data in SharedPreferences
 */
class SharedPreferencesStorage(context: Context) {

    private val prefs: SharedPreferences =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * All four fields go through a single editor, so they are applied together.
     */
    fun saveDemoRegistrationInfo(name: String, email: String, phone: String, country: String) {
        prefs.edit()
                .putString(KEY_SAVED_NAME, name)
                .putString(KEY_SAVED_EMAIL, email)
                .putString(KEY_SAVED_PHONE, phone)
                .putString(KEY_SAVED_COUNTRY, country)
                .apply()
    }

    /**
     * Removes every key in this file, including the pending registration and deep link data.
     */
    fun clear() {
        prefs.edit().clear().apply()
    }

    /**
     * Each field falls back to "" when its key is absent, so the non-null assertions hold for
     * missing keys.
     */
    fun getSavedDemoRegistrationInfo(): DemoRegistrationInfo = DemoRegistrationInfo(
            name = prefs.getString(KEY_SAVED_NAME, "")!!,
            email = prefs.getString(KEY_SAVED_EMAIL, "")!!,
            phoneNum = prefs.getString(KEY_SAVED_PHONE, "")!!,
            country = prefs.getString(KEY_SAVED_COUNTRY, "")!!
    )

    fun savePendingRegistrationData(data: UserRegistrationPendingData) {
        val asString = Utils.toJson(data)
        prefs.edit().putString(KEY_SAVED_PENDING_REGISTRATION, asString).apply()
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed.
     */
    fun getPendingRegistrationData(): UserRegistrationPendingData? {
        val asString = prefs.getString(KEY_SAVED_PENDING_REGISTRATION, null) ?: return null
        return try {
            Utils.fromJson(asString, UserRegistrationPendingData::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    fun clearPendingRegistrationData() {
        prefs.edit().remove(KEY_SAVED_PENDING_REGISTRATION).apply()
    }

    fun saveDeepLinkParams(data: DeepLinkParams) {
        val asString = Utils.toJson(data)
        prefs.edit().putString(KEY_SAVED_DEEP_LINK_PARAMS, asString).apply()
    }

    fun clearDeepLinkParams() {
        prefs.edit().remove(KEY_SAVED_DEEP_LINK_PARAMS).apply()
    }

    /**
     * Never returns null: a missing or unparsable value gives a fresh DeepLinkParams().
     */
    fun getDeepLinkParams(): DeepLinkParams {
        val asString = prefs.getString(KEY_SAVED_DEEP_LINK_PARAMS, null) ?: return DeepLinkParams()
        return try {
            Utils.fromJson(asString, DeepLinkParams::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            null
        } ?: DeepLinkParams()
    }

    /**
     * These strings are the file name and keys on disk, so changing one makes previously saved
     * data unreachable.
     */
    companion object {
        private const val PREFS_NAME = "amarkerts_shared_prefs"
        private const val KEY_SAVED_TOKEN = "user_saved_token"
        private const val KEY_SAVED_REFRESH_TOKEN = "user_saved_refresh_token"
        private const val KEY_SAVED_NAME = "user_saved_name"
        private const val KEY_SAVED_EMAIL = "user_saved_email"
        private const val KEY_SAVED_PHONE = "user_saved_phone"
        private const val KEY_SAVED_COUNTRY = "user_saved_country"
        private const val KEY_SAVED_PENDING_REGISTRATION = "saved_pending_registration"
        private const val KEY_SAVED_DEEP_LINK_PARAMS = "saved_deep_link_params"
    }
}
