/*
 * Manages the app language: it lists the selectable languages with display names and flag URLs,
 * reports the current and device locale, and switches language locally, remotely or both. Every
 * switch ends in setLocalLanguage, which writes the code to AppDataInteractor's selected-language
 * flow, the user data store and PreferenceStorage, then may apply it to the UI through
 * AppCompatDelegate. applyNewLanguageInUI also sets a data-store flag saying application locales
 * were set. getDeviceLocale reads that flag to choose which system locale entry to return.
 */
package com.valvonix.domain.change_language

import android.content.Context
import android.content.res.Resources
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat

import com.valvonix.core.AppDataInteractor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.country.interactor.CountryInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class LanguageInteractor : KoinComponent {

    private val languageSelectionRepository = LanguageSelectionRepository()

    private val preferenceStorage: PreferenceStorage by inject()
    private val context: Context by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    private val appDataInteractor = AppDataInteractor
    private val countryInteractor = CountryInteractor()

    suspend fun changeUiLang(lang: String) {
        // The UI is reapplied only when lang differs from the stored locale's language. An
        // unchanged code still rewrites the stored values.
        val isLangChanged = lang != preferenceStorage.locale.language
        setLocalLanguageByOfficeLocale(Languages.transformOfficeToLocal(lang), isLangChanged)
    }

    fun getAllowedLanguages(): List<LanguageData> {
        val languages = LanguageSelectionRepository.getDefaultLanguagesList()

        return languages.map {
            val language = Languages.map(it)
            // Each language is named in its own locale, with the first letter title-cased under
            // Locale.ROOT, so "español" becomes "Español".
            val name = language.locale.getDisplayLanguage(language.locale).replaceFirstChar { letter ->
                if (letter.isLowerCase()) letter.titlecase(Locale.ROOT) else letter.toString()
            }
            val key = language.key
            // Arabic takes its flag from the fixed "ARAB" key. Every other language looks up a
            // country by its office code, and a missing country or flag becomes an empty URL
            // below.
            val flagIconUrl = if (language.key == Languages.ARABIC.key) {
                countryInteractor.getCountryFlagIconUrl("ARAB")
            } else {
                countryInteractor.getCountryByLanguage(
                    Languages.transformLocalToOffice(language.key)
                )?.flagIconUrl
            }

            LanguageData(
                name,
                key,
                flagIconUrl.orEmpty()
            )
        }
    }

    fun getCurrentLanguage(): String =
        appDataInteractor.selectedLanguageFlow.value

    fun getCurrentLanguageFlow(): StateFlow<String> =
        appDataInteractor.selectedLanguageFlow

    suspend fun getDeviceLocale(): Locale {
        val activeLocales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // A flag that was never stored counts as false.
        val isApplicationLocaleSet = userDataStoreInteractor.isSetApplicationLocalesFlow.firstOrNull() ?: false

        // Once the app has set its own locales, the second system entry is taken instead of the
        // first. If that index is out of range, null falls through to the English default.
        val deviceLanguage = if (isApplicationLocaleSet) {
            activeLocales[1]
        } else {
            activeLocales[0]
        }

        return deviceLanguage ?: Locale("en")
    }

    suspend fun setLocalAndRemoteLanguage(
        language: String,
        func: () -> Unit,
    ) {
        // Any failure is logged and swallowed. If updateRemoteLocale throws, the timestamp, the
        // callback and the local change are all skipped.
        try {
            languageSelectionRepository.updateRemoteLocale(language)
            userDataStoreInteractor.setSwitchingAppToBackgroundDateInMs(System.currentTimeMillis())
            func.invoke()
            setLocalLanguage(language, isApplyLangOnUi = true)
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    suspend fun setLocalLanguageByOfficeLocale(officeLocale: String?, isApplyLangOnUi: Boolean) {
        setLocalLanguage(Languages.transformOfficeToLocal(officeLocale), isApplyLangOnUi)
    }

    private suspend fun setLocalLanguage(androidCodeLanguage: String, isApplyLangOnUi: Boolean) {
        appDataInteractor.setSelectedLanguage(androidCodeLanguage)
        userDataStoreInteractor.setLanguage(androidCodeLanguage)
        // The same code fills the language, country and variant of the stored Locale.
        preferenceStorage.locale = Locale(androidCodeLanguage, androidCodeLanguage, androidCodeLanguage)

        // Without UI application, only the three stored values change.
        if (!isApplyLangOnUi) return

        val availableLanguages = languageSelectionRepository.getDefaultLanguagesList()
        val refinedLanguage = androidCodeLanguage.lowercase()
        // A code not in the default list resets the stored locale to English. The empty string
        // passed below is turned into the English key by applyNewLanguageInUI.
        if (availableLanguages.contains(refinedLanguage)) {
            applyNewLanguageInUI(refinedLanguage)
        } else {
            val englishLanguage = Languages.ENGLISH
            preferenceStorage.locale = Locale(
                englishLanguage.key,
                englishLanguage.key,
                englishLanguage.key,
            )
            applyNewLanguageInUI("")
        }
    }

    suspend fun applyNewLanguageInUI(value: String) {
        // Runs on the main dispatcher, so the locale and configuration changes happen on the UI
        // thread.
        withContext(Dispatchers.Main) {
            val appLocale = LocaleListCompat.forLanguageTags(
                value.takeIf { it.isNotEmpty() } ?: Languages.ENGLISH.key
            )
            // On API 30 the default locale and the context configuration are updated as well
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                val locale = Locale(value)
                Locale.setDefault(locale)
                val config = context.resources.configuration
                config.setLocale(locale)
            }
            AppCompatDelegate.setApplicationLocales(appLocale)
            // getDeviceLocale reads this flag to skip the first system locale entry.
            userDataStoreInteractor.setApplicationLocales(true)
        }
    }
}
