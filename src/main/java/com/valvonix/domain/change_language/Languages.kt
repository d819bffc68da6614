package com.valvonix.domain.change_language

import java.util.Locale
import java.util.Objects

enum class Languages(val key: String, val locale: Locale, val isoCode: String) {
    /**
     * Fallback returned by map for any key that does not match.
     */
    DEFAULT(
        Objects.requireNonNull(
            Locale.ROOT.language,
            "getLanguage(...) must not be null"
        ), Locale(Locale.ROOT.language), Objects.requireNonNull(
            Locale.ROOT.language,
            "getLanguage(...) must not be null"
        )
    ),
    RUSSIAN("ru", Locale("ru"), "ru"),
    ENGLISH("en", Locale("en"), "en"),
    FARSI("fa", Locale("fa"), "fa"),
    MALAY("ms", Locale("ms"), "ms"),
    KAZAKHSTAN("kk", Locale("kk"), "kk"),
    TURKISH("tr", Locale("tr"), "tr"),
    UZBEK("uz", Locale("uz"), "uz"),
    VIETNAM("vi", Locale("vi"), "vi"),
    AZERBAIJAN("az", Locale("az"), "az"),
    UKRAINE("uk", Locale("uk"), "uk"),
    /**
     * Only entry whose key differs from isoCode: the key uses "in", the code older Java Locale
     * reports for Indonesian, while the office side uses "id".
     */
    INDONESIAN("in", Locale("in"), "id"),
    INDIA("hi", Locale("hi"), "hi"),
    SPANISH("es", Locale("es"), "es"),
    THAILAND("th", Locale("th"), "th"),
    ARABIC("ar", Locale("ar"), "ar");

    companion object {
        /**
         * Exact, case-sensitive match on key; anything else, including an empty key, gives
         * DEFAULT.
         */
        fun map(key: String): Languages {
            return entries.firstOrNull {
                it.key == key
            } ?: DEFAULT
        }

        /**
         * Turns an office isoCode into a local key. Values other than the Indonesian and India
         * codes pass through unchanged, and null falls back to the device language.
         */
        fun transformOfficeToLocal(officeLanguage: String?): String {
            return when (officeLanguage) {
                INDONESIAN.isoCode -> {
                    INDONESIAN.key
                }

                INDIA.isoCode -> {
                    INDIA.key
                }

                else -> {
                    officeLanguage ?: Locale.getDefault().language
                }
            }
        }

        /**
         * Reverse of transformOfficeToLocal, with the same null fallback.
         */
        fun transformLocalToOffice(locale: String?): String {
            return when (locale) {
                INDONESIAN.key -> {
                    INDONESIAN.isoCode
                }

                INDIA.key -> {
                    INDIA.isoCode
                }

                else -> {
                    locale ?: Locale.getDefault().language
                }
            }
        }
    }
}
