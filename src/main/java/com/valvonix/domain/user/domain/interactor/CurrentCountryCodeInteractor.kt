/*
 * Keeps the current country code in CurrentCountryCodeRepository, with a computed guess used while
 * none is stored. initCurrentCountryCode seeds the repository once, and getters read the stored
 * value or the guess. updateCurrentCountryCode replaces the value with the region parsed from the
 * user's phone number, and flow collectors see only non-null values.
 */
package com.valvonix.domain.user.domain.interactor

import android.content.Context
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.user.data.local.repository.CurrentCountryCodeRepository
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.domain.util.interactor.CountryIsoByGsmInteractor
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CurrentCountryCodeInteractor : KoinComponent {
    private val countryIsoByGsmInteractor = CountryIsoByGsmInteractor
    private val currentCountryCodeRepository = CurrentCountryCodeRepository
    private val preferenceStorage: PreferenceStorage by inject()
    private val languageInteractor = LanguageInteractor()
    private val context: Context by inject()
    private val phoneUtil: PhoneNumberUtil by inject()

    // Registered country, then the SIM's country, then a guess from the UI language.
    private fun initialCurrentCountryCode(): String {
        val countryCode: String? =
            preferenceStorage.registeredCountry.takeIf { it.isNotEmpty() }
                ?: countryIsoByGsmInteractor.getCountryIsoByGsm(context)
        // With no stored or SIM country, "fa" maps to "ir" and any other language code is returned
        // unchanged, so "de" yields "de".
        return countryCode ?: if (languageInteractor.currentLanguage == "fa") "ir"
        else languageInteractor.currentLanguage
    }

    fun getCurrentCountryCode(): String {
        // The fallback is not stored here, so it is recomputed on every call until something sets
        // the repository.
        return currentCountryCodeRepository.currentCountryCode.value ?: initialCurrentCountryCode()
    }

    fun getCurrentCountryCodeFlow(): Flow<String> {
        // Collectors receive nothing until initCurrentCountryCode or a setter stores a non-null
        // value.
        return currentCountryCodeRepository.currentCountryCode.filterNotNull()
    }

    suspend fun initCurrentCountryCode() {
        // Stores the computed fallback only when no code has been stored yet.
        currentCountryCodeRepository.currentCountryCode.value.let { value ->
            if (value == null) currentCountryCodeRepository.setCurrentCountryCode(initialCurrentCountryCode())
        }
    }

    fun setCurrentCountryCode(country: String?) {
        currentCountryCodeRepository.setCurrentCountryCode(country)
    }

    fun updateCurrentCountryCode(userModel: UserModel) {
        // The identity number is preferred, and the order number is used only when it is absent.
        var number =
            userModel.data?.attributes?.phoneIdentity?.number
                ?: userModel.data?.attributes?.phoneOrder?.number

        if (number.isNullOrBlank().not()) {
            // The "+" prefix lets parsing work without a default region, so the number must start
            // with its calling code: "98…" resolves to "IR", stored as "ir". Malformed input makes
            // parse throw to the caller.
            val phNumberProto: Phonenumber.PhoneNumber = phoneUtil.parse("+$number", null)
            val countryCode: String = phoneUtil.getRegionCodeForNumber(phNumberProto)
            setCurrentCountryCode(countryCode.lowercase())
        }
    }
}
