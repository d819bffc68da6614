/*
 * Resolves, exposes and changes the app's UI language. The language saved in the user data store
 * wins, otherwise the JVM default locale's language is used, and the other properties derive from
 * that value: a Locale, an office code, a locale for dates, a flow and the selectable language
 * list. A language change ends in setLocalLanguage, which checks the code against the repository
 * list, persists it and marks application locales as set, a flag that getDeviceLocale reads later.
 */
package com.valvonix.domain.change_language.interactor

import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.core.os.ConfigurationCompat
import com.valvonix.domain.change_language.entity.LanguageData
import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.change_language.repository.LanguageSelectionRepository
import com.valvonix.domain.country.interactor.CountryInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Locale

class LanguageInteractor : KoinComponent {
    private val languageSelectionRepository = LanguageSelectionRepository()
    private val context: Context by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val countryInteractor = CountryInteractor()
    private val resourceInteractor = ResourceInteractor()

    val actualLocale: Locale
        get() = Locale(currentLanguage)
    val actualLocaleForDate: Locale
        get() = actualLocale.let {
            // Persian and Arabic use English for dates. For example, "ar" yields Locale.ENGLISH,
            // while "de" keeps the German locale.
            if (listOf("fa", "ar").contains(it.language)) null else it
        } ?: Locale.ENGLISH
    val allowedLanguages: List<LanguageData>
        get() = LanguageSelectionRepository.defaultLanguagesList.map { lang ->
            val language = Languages.map(lang)
            // Each language is named in its own locale with the first letter titlecased, so
            // "deutsch" becomes "Deutsch".
            val displayLanguage = language.locale.getDisplayLanguage(language.locale).replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.ROOT
                ) else it.toString()
            }
            // Arabic takes a fixed "ARAB" flag key instead of a lookup by language. A missing flag
            // turns into an empty string in LanguageData.
            val flag = if (language.key == Languages.ARABIC.key) {
                countryInteractor.getCountryFlagIconUrl("ARAB")
            } else {
                countryInteractor.getCountryByLanguage(Languages.transformLocalToOffice(language.key))?.flagIconUrl
            }
            LanguageData(
                displayLanguage,
                language.key,
                flag.orEmpty()
            )
        }
    val currentIsoLanguage: String
        /**
         * The explicit JvmName keeps this getter's JVM name from clashing with
         * getCurrentIsoLanguage below.
         */
        @JvmName("currentIsoLanguage") get() = Languages.transformLocalToOffice(currentLanguage)

    fun getCurrentIsoLanguage(): String = currentIsoLanguage

    val currentLanguage: String
        get() {
            return userDataStoreInteractor.getLanguage() ?: defaultLang
        }

    val currentLanguageFlow: Flow<String>
        get() {
            // A missing stored value maps to the default language, and distinctUntilChanged drops
            // repeats, such as null followed by a stored code equal to the default.
            return userDataStoreInteractor.languageFlow.map { it ?: defaultLang }.distinctUntilChanged()
        }

    private val defaultLang: String
        get() = Locale.getDefault().language

    suspend fun getDeviceLocale(): Locale {
        val list = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // Only an explicit true counts. A missing or empty value is treated as false.
        val isSetApplicationLocale = userDataStoreInteractor.isSetApplicationLocalesFlow.firstOrNull() == true
        // Once application locales were set, the device locale is expected at the second position.
        return (if (isSetApplicationLocale) {
            list[1]
        } else {
            // A null locale entry falls back to English.
            list[0]
        }) ?: Locale("en")
    }

    suspend fun setLocalAndRemoteLanguage(language: String, func: () -> Unit) {
        // Steps run in order. If any step throws, the error is logged and the later steps are
        // skipped, so a failed remote update leaves the local language unchanged.
        runCatching {
            languageSelectionRepository.updateRemoteLocale(language)
            userDataStoreInteractor.setSwitchingAppToBackgroundDateInMs(System.currentTimeMillis())
            func()
            setLocalLanguage(language)
        }.onFailure { Timber.e(it) }
    }

    suspend fun setLocalLanguageByOfficeLocale(officeLocale: String?) {
        setLocalLanguage(Languages.transformOfficeToLocal(officeLocale))
    }


    private suspend fun setLocalLanguage(androidCodeLanguage: String) {
        val availableLanguageList = languageSelectionRepository.defaultLanguagesList
        // Matching is case-insensitive on the input, so "FR" is accepted as "fr" if listed. An
        // unknown code such as "xx" becomes English.
        val isLanguageValid = availableLanguageList.contains(androidCodeLanguage.lowercase())
        val languageParts =
            if (isLanguageValid) androidCodeLanguage.lowercase() else Languages.ENGLISH.key
        resourceInteractor.localizedContext(languageParts)
        userDataStoreInteractor.setLanguage(languageParts)
        userDataStoreInteractor.setApplicationLocales(true)
        withContext(Dispatchers.Main) {
            // Only on API 30 are the default locale and the configuration set here. An invalid
            // code then gives Locale("") rather than English.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                val newLocale = Locale(if (isLanguageValid) languageParts else "")
                Locale.setDefault(newLocale)
                @Suppress("DEPRECATION") context.resources.configuration.setLocale(newLocale)
            }
        }
    }
}
