/*
 * Supplies a fixed list of language keys and sends a chosen language to the user profile API. The
 * key is mapped through Languages to its ISO code before the remote call. The API client is
 * injected lazily through Koin.
 */
package com.valvonix.domain.change_language.repository

import com.valvonix.domain.change_language.Languages
import com.valvonix.domain.user.data.network.ApiUserProfile
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LanguageSelectionRepository : KoinComponent {

    private val apiUserProfile: ApiUserProfile by inject()

    /**
     * Reads the companion list, so every instance returns the same list object.
     */
    val defaultLanguagesList: List<String>
        get() = Companion.defaultLanguagesList

    /**
     * Suspends for as long as the API call runs, and any exception from the call reaches the
     * caller.
     */
    suspend fun updateRemoteLocale(language: String) {
        apiUserProfile.updateOfficeLocale(Languages.map(language).isoCode)
    }

    companion object {
        /**
         * Entries keep the order written here, with English first.
         */
        val defaultLanguagesList: List<String> = listOf(
            Languages.ENGLISH.key,
            Languages.FARSI.key,
            Languages.RUSSIAN.key,
            Languages.UZBEK.key,
            Languages.INDIA.key,
            Languages.MALAY.key,
            Languages.KAZAKHSTAN.key,
            Languages.KYRGYZ.key,
            Languages.ARABIC.key,
            Languages.UKRAINE.key,
            Languages.AZERBAIJAN.key,
            Languages.TURKISH.key,
            Languages.INDONESIAN.key,
            Languages.VIETNAM.key,
            Languages.THAILAND.key,
            Languages.SPANISH.key,
        )
    }
}
