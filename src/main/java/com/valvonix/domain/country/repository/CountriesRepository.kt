package com.valvonix.domain.country.repository

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valvonix.domain.base.domain.repository.DataLocalRepository
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.country.entity.Country
import java.util.Locale

/**
 * Countries keyed by ISO code, built once from the phone-number metadata: name in the app locale,
 * name in the country's own language and dial code.
 */
object CountriesRepository : DataLocalRepository<Map<String, Country>>() {

    fun checkAndUpdateCountries() {
        if (dataFlow.value != null) return
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        val languages = getCountryToLanguageCodes()
        setData(phoneNumberUtil.supportedRegions.sorted().associateWith { code ->
            val ownLocale = Locale(languages[code]?.firstOrNull().orEmpty(), code)
            Country(
                countryCodeISO = code,
                countryName = Locale("", code).displayCountry,
                originalCountryName = ownLocale.getDisplayCountry(ownLocale),
                dialCode = phoneNumberUtil.getCountryCodeForRegion(code),
                flagIconUrl = getCountryFlagIconUrl(code),
            )
        })
    }

    fun getCountryFlagIconUrl(countryCodeForUrl: String): String =
        ConfigInteractor.getConfig().configPlatform.configEndPoint.iconUrl.orEmpty() + countryCodeForUrl
}

/**
 * Languages spoken in each country (ISO 3166 code to ISO 639 codes), from the locales the platform knows.
 */
fun getCountryToLanguageCodes(): Map<String, List<String>> = Locale.getAvailableLocales()
    .filter { it.country.length == 2 && it.language.isNotEmpty() }
    .groupBy({ it.country }, { it.language })
    .mapValues { it.value.distinct() }
