/*
 * Keeps user, rating and hint settings in SharedPreferences through RxSharedPreferences, one entry
 * per PrefKeys constant name. Each property builds a fresh Preference on every access; getters
 * pass their own defaults, while most setters use the overload without one. Assigning
 * lastCountVerificationItems also copies the count into the DataStore-backed verification setting
 * on a background coroutine. clearUserSettings resets the per-user entries and wipes web storage.
 */
package com.valvonix.datastore.storage_old

import android.content.Context
import com.valvonix.core.util.WebStorageUtils
import com.valvonix.datastore.data.DataStoreSetting
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

@Deprecated("use DataStoreRepository")
class PreferenceStorage(
    private val prefs: RxSharedPreferences,
    val context: Context
) : KoinComponent {

    /**
     * Receives the copy of every value assigned to lastCountVerificationItems.
     */
    val dataStore = DataStoreSetting()

    /**
     * Only each constant's name is used, as the stored key, so renaming one loses the value saved
     * under it.
     */
    enum class PrefKeys {
        USER_EMAIL,
        PIN_CODE,
        TOUCH_ID_ENABLED,
        REAL_ACCOUNTS_COUNT,
        KEY_FIRST_ACCOUNT_NUMBER,
        KEY_COUNT_VERIFY_ITEMS,
        KEY_LAST_COUNT_VERIFY_ITEMS,
        KEY_COUNT_APP_START,
        KEY_COUNT_APP_START_FOR_APP_RATING,
        KEY_CURRENT_FCM_TOKEN,

        //user was evaluated the app
        KEY_VOTING_AVAILABLE_LOCAL,
        KEY_VOTING_DATE,

        //feature trigger
        KEY_VOTING_SUPER_SHOW,

        //check count verification items
        KEY_DATE_ALL_VERIFY_USER,

        KEY_REGISTERED_COUNTRY,

        KEY_IS_HINT_REGISTERED, KEY_IS_HINT_MAKE_DEPOSIT, KEY_IS_HINT_VERIFICATION, KEY_IS_HINT_ACCOUNTS_MAKE_DEPOSIT,
        KEY_IS_HINT_DEMO_BOTTOM_TOOLBAR, KEY_IS_HINT_CHAT_BOTTOM_TOOLBAR, KEY_IS_HINT_REGISTERED_DEMO, KEY_IS_HINT_LESSONS_START,
        KEY_HINT_REGISTERED_SHOW_TIME, KEY_HINT_MAKE_DEPOSIT_SHOW_TIME, KEY_HINT_VERIFICATION_SHOW_TIME,
        KEY_HINT_ACCOUNTS_MAKE_DEPOSIT_SHOW_TIME, KEY_HINT_DEMO_BOTTOM_TOOLBAR_SHOW_TIME,
        KEY_HINT_CHAT_BOTTOM_TOOLBAR_SHOW_TIME, KEY_HINT_REGISTERED_DEMO_SHOW_TIME, KEY_HINT_LESSONS_START_SHOW_TIME
    }


    /**
     * Writes through the same PIN_CODE preference that pinCode returns.
     */
    fun setUserPin(pin: String) = pinCode().set(pin)

    fun pinCode(): Preference<String> = prefs.getString(PrefKeys.PIN_CODE.name, "")

    var touchIdAvailable: Boolean
        get() = prefs.getBoolean(PrefKeys.TOUCH_ID_ENABLED.name, false).get()
        set(value) = prefs.getBoolean(PrefKeys.TOUCH_ID_ENABLED.name, false).set(value)

    var userEmail: String
        get() = prefs.getString(PrefKeys.USER_EMAIL.name, "").get()
        set(value) {
            // Both writes hit the one USER_EMAIL entry, first through a preference without default
            // and then through userEmail().
            prefs.getString(PrefKeys.USER_EMAIL.name).set(value)
            userEmail().set(value)
        }

    /**
     * Reads -1 until a number has been stored.
     */
    var lastAccountNumberMt: Long
        get() = prefs.getLong(PrefKeys.KEY_FIRST_ACCOUNT_NUMBER.name, -1L).get()
        set(value) = prefs.getLong(PrefKeys.KEY_FIRST_ACCOUNT_NUMBER.name).set(value)

    fun userEmail(): Preference<String> = prefs.getString(PrefKeys.USER_EMAIL.name, "")

    // переключатель проверки количества верифицированных счетов
    var dateAllVerifyUserForVotingInMillis: Long
        get() = prefs.getLong(PrefKeys.KEY_DATE_ALL_VERIFY_USER.name, 0L).get()
        set(value) = prefs.getLong(PrefKeys.KEY_DATE_ALL_VERIFY_USER.name).set(value)


    // количество верифицированных счетов
    val countVerificationItems: Int
        get() = prefs.getInteger(PrefKeys.KEY_COUNT_VERIFY_ITEMS.name, 3).get()


    var lastCountVerificationItems: Int
        get() = prefs.getInteger(PrefKeys.KEY_LAST_COUNT_VERIFY_ITEMS.name, 0).get()
        set(count) {
            prefs.getInteger(PrefKeys.KEY_LAST_COUNT_VERIFY_ITEMS.name).set(count)
            // The coroutine is tied to no lifecycle and is not awaited, so the setter returns
            // while the DataStore copy may still hold the old count.
            GlobalScope.launch(Dispatchers.IO) {
                dataStore.dataStoreUser().verificationCount().set(count)
            }
        }


    var appStartCount: Int
        get() = prefs.getInteger(PrefKeys.KEY_COUNT_APP_START.name, 0).get()
        set(value) = prefs.getInteger(PrefKeys.KEY_COUNT_APP_START.name).set(value)


    var appStartCountForAppSystemRating: Int
        get() = prefs.getInteger(PrefKeys.KEY_COUNT_APP_START_FOR_APP_RATING.name, 0).get()

        set(value) = prefs.getInteger(PrefKeys.KEY_COUNT_APP_START_FOR_APP_RATING.name).set(value)


    /**
     * An empty string means no token is stored; clearUserSettings resets it to that.
     */
    var currentFcmToken: String
        get() = prefs.getString(PrefKeys.KEY_CURRENT_FCM_TOKEN.name, "").get()
        set(value) = prefs.getString(PrefKeys.KEY_CURRENT_FCM_TOKEN.name).set(value)


    /**
     * Reads true until something is written, unlike the touch ID flag, which defaults to false.
     */
    var isLocalAvailableEstimateApp: Boolean
        get() = prefs.getBoolean(PrefKeys.KEY_VOTING_AVAILABLE_LOCAL.name, true).get()
        set(value) = prefs.getBoolean(PrefKeys.KEY_VOTING_AVAILABLE_LOCAL.name).set(value)

    // дата последнего disable local рейтинга
    var dateRequestEstimateApp: Long
        get() = prefs.getLong(PrefKeys.KEY_VOTING_DATE.name, 0L).get()
        set(value) = prefs.getLong(PrefKeys.KEY_VOTING_DATE.name).set(value)


    // триггер показа Supper Rating
    var isSuperShowAvailableEstimateApp: Int
        get() = prefs.getInteger(PrefKeys.KEY_VOTING_SUPER_SHOW.name, 0).get()
        set(value) = prefs.getInteger(PrefKeys.KEY_VOTING_SUPER_SHOW.name).set(value)

    /**
     * Touch ID, app-start counters, rating values, the account number and hint keys stay as they
     * are. Going through property setters means lastCountVerificationItems = 0 also queues the
     * DataStore reset.
     */
    fun clearUserSettings() {
        pinCode().set("")
        WebStorageUtils.clearWebStorageAllData()
        userEmail = ""
        lastCountVerificationItems = 0
        currentFcmToken = ""
        registeredCountry = ""
    }

    /**
     * Shares its key with the registeredCountry property, so a write through either one shows up
     * in the other.
     */
    fun registeredCountry(): Preference<String> = prefs.getString(PrefKeys.KEY_REGISTERED_COUNTRY.name, "")
    var registeredCountry: String
        get() = prefs.getString(PrefKeys.KEY_REGISTERED_COUNTRY.name, "").get()
        set(value) = prefs.getString(PrefKeys.KEY_REGISTERED_COUNTRY.name).set(value)
}
